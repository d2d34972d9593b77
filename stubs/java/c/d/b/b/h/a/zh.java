// Stand-in for Google Mobile Ads' wrapper of a RewardedAdCallback (obfuscated as c.d.b.b.h.a.zh).
package c.d.b.b.h.a;

public class zh {
    public zh(c.d.b.b.a.b0.b_2 callback) {
    }
}
