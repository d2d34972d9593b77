// Stand-in for the game's encrypted SharedPreferences (also written app.prefs.EncryptedPrefs): the served
// SecurePreferences(context, password, fileName); an empty file name means the default store.
package app.storage;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class EncryptedPrefs extends SecurePreferences {
    public EncryptedPrefs(Context context, String password, String fileName) {
        super(context, password, fileName == null || fileName.isEmpty() ? null : fileName);
    }
}
