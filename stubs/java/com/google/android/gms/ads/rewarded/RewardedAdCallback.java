// Stand-in for Google Mobile Ads' RewardedAdCallback; never called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
}
