// Stand-in for Firebase's FirebaseMessaging with the members the code reads: firebaseApp, autoInit and the
// fileIoExecutor (runs tasks at once). There is no token service, so the token sync does nothing.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    public FirebaseApp firebaseApp;
    public AutoInit autoInit = new AutoInit();
    public Executor fileIoExecutor = Runnable::run;

    private FirebaseMessaging(FirebaseApp app) {
        this.firebaseApp = app;
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return new FirebaseMessaging(app);
    }

    public static class AutoInit {
        public Subscriber subscriber = new Subscriber();
        public Object dataCollectionDefaultChangeEventHandler;
        public Boolean autoInitEnabled;

        public void initialize() {
        }
    }

    /** The events Subscriber. */
    public static class Subscriber {
        public void unsubscribe(Class<?> type, Object handler) {
        }
    }

    /** The token sync that enabling auto-init runs on the file executor. */
    public static class TokenSync implements Runnable {
        public TokenSync(AutoInit autoInit) {
        }

        @Override
        public void run() {
        }
    }
}
