// Stand-in for firebase-auth's FirebaseAuthInvalidCredentialsException (obfuscated as c.d.d.o.j).
package c.d.d.o;

public class j extends i {
    public j(String message) {
        super(message);
    }
}
