// Stand-in for the string cipher the code uses (simbiose Encryption; also written security.crypto.cipher.AesCipher,
// f.a.a.b_2, se.simbio.encryption.Encryption). No key is known, so every call returns the text it is given.
package shared.crypto;

public class AesCipher {
    /** Encryption.getDefault(key, salt, iv) under the names the code calls. */
    public static AesCipher create(String key, String salt, byte[] iv) {
        return new AesCipher();
    }

    public static AesCipher c(String key, String salt, byte[] iv) {
        return new AesCipher();
    }

    public static AesCipher getDefault(String key, String salt, byte[] iv) {
        return new AesCipher();
    }

    /** decryptOrNull(text) under the names the code calls: each returns the text as given. */
    public String decryptOrNull(String text) {
        return text;
    }

    public String decrypt(String text) {
        return text;
    }

    public String b(String text) {
        return text;
    }

    public String build(String text) {
        return text;
    }

    public String resolve(String text) {
        return text;
    }

    public String resolveEvent(String text) {
        return text;
    }

    public String eventName(String text) {
        return text;
    }

    public String createRequest(String text) {
        return text;
    }

    public String create(String text) {
        return text;
    }

    public String createPacket(String text) {
        return text;
    }

    public String newRequest(String text) {
        return text;
    }

    public String lookup(String text) {
        return text;
    }

    public String decode(String text) {
        return text;
    }
}
