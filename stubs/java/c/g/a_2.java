// Stand-in for the encrypted SharedPreferences library class the code names c.g.a_2: the served
// SecurePreferences. The callers' store name and password are hidden
// (they read "" or cipher text that is not decoded), so every caller gets the one store the game shares: the default
// file with the library's own generated key (Launcher, Kologin, MainActivity, the services and the crash reporter).
package c.g;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class a_2 extends SecurePreferences {
    public a_2(Context context, String password, String fileName) {
        super(context, "", null);
    }
}
