// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (obfuscated as c.d.b.b.a.b0.c_2); never called.
package c.d.b.b.a.b0;

public abstract class c_2 {
}
