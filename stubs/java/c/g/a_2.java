// Stand-in for the encrypted SharedPreferences library class the code names c.g.a_2: the served
// SecurePreferences(context, password, fileName); an empty file name means the default store.
package c.g;

import android.content.Context;

import com.securepreferences.SecurePreferences;

public class a_2 extends SecurePreferences {
    public a_2(Context context, String password, String fileName) {
        super(context, password, fileName == null || fileName.isEmpty() ? null : fileName);
    }
}
