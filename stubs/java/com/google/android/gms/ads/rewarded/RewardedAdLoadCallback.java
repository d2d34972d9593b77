// Stand-in for Google Mobile Ads' RewardedAdLoadCallback; never called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
