// Stand-in for the simbiose Encryption library's string cipher (getDefault, decryptOrNull). No key is known, so
// decryptOrNull returns the text it is given: the code's hidden strings are not decoded.
package se.simbio.encryption;

public class Encryption {
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    public String decryptOrNull(String text) {
        return text;
    }
}
