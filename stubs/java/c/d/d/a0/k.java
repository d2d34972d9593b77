// Stand-in for FirebaseMessaging's AutoInit token-sync runnable (obfuscated as c.d.d.a0.k); there is no
// token service, so it does nothing.
package c.d.d.a0;

import com.google.firebase.messaging.FirebaseMessaging;

public class k implements Runnable {
    public k(FirebaseMessaging.a_2 autoInit) {
    }

    @Override
    public void run() {
    }
}
