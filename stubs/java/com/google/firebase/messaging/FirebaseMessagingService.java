// Stand-in for Firebase's FirebaseMessagingService: a Service with the callbacks e(message) = onMessageReceived
// and g(token) = onNewToken; nothing delivers messages to it by itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.d.d.a0.u;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void e(u message) {
    }

    public void g(String token) {
    }
}
