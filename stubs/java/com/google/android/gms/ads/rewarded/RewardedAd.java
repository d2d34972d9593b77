// Stand-in for Google Mobile Ads' RewardedAd: impl = its implementation. No ad is ever loaded.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.internal.ads.RewardedAdImpl;

public class RewardedAd {
    public final RewardedAdImpl impl;

    public RewardedAd(Context context, String adUnitId) {
        this.impl = new RewardedAdImpl(context);
    }
}
