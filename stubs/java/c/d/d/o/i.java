// Stand-in for firebase-auth's FirebaseAuthException (obfuscated as c.d.d.o.i).
package c.d.d.o;

public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
