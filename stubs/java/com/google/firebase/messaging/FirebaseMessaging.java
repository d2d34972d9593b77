// Stand-in for Firebase's FirebaseMessaging with the package-private members the code reads: b = the app,
// d = AutoInit (a_2), e = the file executor (runs tasks at once).
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import c.d.d.d_2;

public class FirebaseMessaging {
    /** firebaseApp */
    public d_2 b;
    /** autoInit */
    public a_2 d = new a_2();
    /** fileIoExecutor */
    public Executor e = Runnable::run;

    private FirebaseMessaging(d_2 app) {
        this.b = app;
    }

    public static FirebaseMessaging getInstance(d_2 app) {
        return new FirebaseMessaging(app);
    }

    /** FirebaseMessaging.AutoInit: a() = initialize(), a = subscriber, c = the event handler, d = autoInitEnabled. */
    public static class a_2 {
        public Subscriber a = new Subscriber();
        public Object c;
        public Boolean d;

        public void a() {
        }
    }

    /** The events Subscriber: c(type, handler) = unsubscribe. */
    public static class Subscriber {
        public void c(Class<?> type, Object handler) {
        }
    }
}
