// Stand-in for Google Mobile Ads' internal error logger (obfuscated as c.d.b.b.c.a_2): v3(message, error) logs.
package c.d.b.b.c;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void v3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
