// Stand-in for Firebase's FirebaseInstanceId: f() = getInstanceId(), a task already complete with a token
// generated locally (one per process); i = the token Store.
package com.google.firebase.iid;

import java.util.UUID;

import c.d.b.b.m.d0;
import c.d.d.d_2;
import c.d.d.w.o;
import c.d.d.w.w;

public class FirebaseInstanceId {
    public static w i = new w();

    private static final String TOKEN = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance(d_2 app) {
        return new FirebaseInstanceId();
    }

    public c.d.b.b.m.i<o> f() {
        return new d0<>(new o(TOKEN), null);
    }
}
