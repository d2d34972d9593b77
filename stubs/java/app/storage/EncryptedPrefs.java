// Adapter over the served SecurePreferences for this host: the callers' password and store name are hidden (they
// read "", or cipher text that is not decoded), so every caller gets the one store the game shares: the default file
// with the library's own generated key (Launcher, Kologin, MainActivity, the services and the crash reporter).
package app.storage;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class EncryptedPrefs extends SecurePreferences {
    public EncryptedPrefs(Context context, String password, String fileName) {
        super(context, "", null);
    }
}
