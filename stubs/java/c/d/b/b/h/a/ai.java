// Stand-in for Google Mobile Ads' wrapper of a RewardedAdLoadCallback (obfuscated as c.d.b.b.h.a.ai).
package c.d.b.b.h.a;

public class ai {
    public ai(c.d.b.b.a.b0.c_2 callback) {
    }
}
