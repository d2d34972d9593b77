// Stand-in for FirebaseApp: getInstance() = the default app over the running application; applicationContext is
// the field the code reads; checkNotDeleted() passes, as the stand-in app is never deleted.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void checkNotDeleted() {
    }
}
