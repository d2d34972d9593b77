// Stand-in for Google Mobile Ads' RewardedAd (obfuscated as c.d.b.b.a.b0.a_2): a = its implementation (xh).
// No ad is ever loaded.
package c.d.b.b.a.b0;

import android.content.Context;

import c.d.b.b.h.a.xh;

public class a_2 {
    public final xh a;

    public a_2(Context context, String adUnitId) {
        this.a = new xh(context);
    }
}
