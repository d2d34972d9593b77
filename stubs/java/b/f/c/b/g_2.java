// Stand-in for androidx.core's ResourcesCompat as the code names it (obfuscated as b.f.c.b.g_2): a(context, id) = getFont.
package b.f.c.b;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class g_2 {
    private g_2() {
    }

    public static Typeface a(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
