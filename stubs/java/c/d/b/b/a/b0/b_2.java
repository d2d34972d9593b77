// Stand-in for Google Mobile Ads' RewardedAdCallback (obfuscated as c.d.b.b.a.b0.b_2); never called.
package c.d.b.b.a.b0;

public abstract class b_2 {
}
