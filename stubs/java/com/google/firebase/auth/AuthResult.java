// Stand-in for firebase-auth's AuthResult: getUser(), its result unused.
package com.google.firebase.auth;

public interface AuthResult {
    Object getUser();
}
