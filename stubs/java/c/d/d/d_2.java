// Stand-in for FirebaseApp (obfuscated as c.d.d.d_2): c() = getInstance(), a() = checkNotDeleted(),
// field a = the application context.
package c.d.d;

import android.app.ActivityThread;
import android.content.Context;

public class d_2 {
    private static d_2 instance;

    /** applicationContext */
    public final Context a;

    private d_2(Context context) {
        this.a = context;
    }

    /** getInstance(): the default app, over the running application. */
    public static synchronized d_2 c() {
        if (instance == null) {
            instance = new d_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** checkNotDeleted(): the stand-in app is never deleted. */
    public void a() {
    }
}
