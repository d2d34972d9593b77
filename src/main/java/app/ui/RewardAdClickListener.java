/*
 * Handles a tap meant to play a rewarded ad. It shows a centred loading toast, schedules a reset
 * of the ad lock, and checks through the activity's rewardedAd whether an ad is loaded. A loaded
 * ad is shown with a new callback. Otherwise ReklamCikart is called and the dialog is closed.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;


import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;
import com.google.android.gms.internal.ads.RewardedAdImpl;
import com.google.android.gms.internal.ads.RewardedAdCallbackWrapper;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;

public class RewardAdClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RewardAdClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Toast toast = Toast.makeText(this.activity, "Reklam yükleniyor... Reklam geçişinden sonra coins eklenecektir.", Toast.LENGTH_LONG);
        // If the remote check throws, this stays false and the code takes the not-loaded branch.
        boolean adLoaded = false;
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // A Handler built with no arguments runs its posts on the calling thread's looper, here
        // the click thread.
        final Handler handler = new Handler();
        final Runnable resetAdLock = new Runnable() {
            public void run() {
                activity.adWatchedToday = 0;
                View coinsekle = activity.shopDialog.findViewById(R.id.coinsekle);
                coinsekle.setEnabled(true);
                View itemkazankapat = activity.shopDialog.findViewById(R.id.itemkazankapat);
                itemkazankapat.setEnabled(true);
            }
        };
        // After 12 seconds, the ad counter is set to 0 and both shop views are re-enabled, the
        // same steps as ItemCoinResetListener. This happens whether or not an ad was shown.
        handler.postDelayed(resetAdLock, 12000);
        RewardedAdImpl ad = this.activity.rewardedAd.impl;
        try {
            adLoaded = ad.remoteAd.isLoaded();
        } catch (RemoteException e) {
            AdsLog.error("#007 Could not call remote method.", e);
        }
        if (adLoaded) {
            RewardedAdCallback callback = new RewardedAdCallback() {
            };
            RewardedAdImpl shownAd = this.activity.rewardedAd.impl;
            try {
                shownAd.remoteAd.setRewardedAdCallback(new RewardedAdCallbackWrapper(callback));
                // The ad is shown on top of this activity, wrapped for the remote call.
                shownAd.remoteAd.show(new ObjectWrapper<>(this.activity));
            } catch (RemoteException e) {
                AdsLog.error("#007 Could not call remote method.", e);
            }
        } else {
            // No loaded ad, so the activity's ReklamCikart runs and this listener's dialog is
            // closed.
            this.activity.ReklamCikart();
            this.dialog.dismiss();
        }
    }
}
