// Stand-in for Google Mobile Ads' internal rewarded-ad implementation: remoteAd = the remote ad, context = the
// context. No ad is ever available.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class RewardedAdImpl {
    /** The remote rewarded ad. */
    public static class RemoteRewardedAd {
        public void loadAd(AdRequestParcel request, RewardedAdLoadCallbackWrapper callback) throws RemoteException {
        }

        public boolean isLoaded() throws RemoteException {
            return false;
        }

        public void setRewardedAdCallback(RewardedAdCallbackWrapper callback) throws RemoteException {
        }

        public void show(ObjectWrapper<?> activity) throws RemoteException {
        }
    }

    public final RemoteRewardedAd remoteAd = new RemoteRewardedAd();
    public final Context context;

    public RewardedAdImpl(Context context) {
        this.context = context;
    }
}
