// Stand-in for firebase-auth's FirebaseAuthException.
package com.google.firebase.auth;

/**
 * Unlike firebase-auth, this takes no error code and has no getErrorCode().
 */
public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
