// Stand-in for Google Mobile Ads' internal request-parcel factory (obfuscated as c.d.b.b.h.a.ck2):
// a(context, request) = the AdRequestParcel.
package c.d.b.b.h.a;

import android.content.Context;

public final class ck2 {
    private ck2() {
    }

    /** AdRequestParcel */
    public static class Parcel {
    }

    public static Parcel a(Context context, gn2 request) {
        return new Parcel();
    }
}
