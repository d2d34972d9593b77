// Stand-in for Google Mobile Ads' wrapper of a RewardedAdLoadCallback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoadCallbackWrapper {
    public RewardedAdLoadCallbackWrapper(RewardedAdLoadCallback callback) {
    }
}
