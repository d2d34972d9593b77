// Stand-in for Firebase's InstanceIdResult: getToken().
package com.google.firebase.iid;

/**
 * Unlike Firebase's interface, this is a class that gives no getId().
 */
public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
