package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import c.d.b.b.h.a.xh;
import c.d.b.b.h.a.zh;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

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
        boolean adLoaded = false;
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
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
        handler.postDelayed(resetAdLock, 12000);
        xh ad = this.activity.rewardedAd.a;
        try {
            adLoaded = ad.a.S();
        } catch (RemoteException e) {
            c.d.b.b.c.a_2.v3("#007 Could not call remote method.", e);
        }
        if (adLoaded) {
            c.d.b.b.a.b0.b_2 callback = new c.d.b.b.a.b0.b_2() {
            };
            xh shownAd = this.activity.rewardedAd.a;
            try {
                shownAd.a.i5(new zh(callback));
                shownAd.a.a0(new c.d.b.b.f.b_2<>(this.activity));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.v3("#007 Could not call remote method.", e);
            }
        } else {
            this.activity.ReklamCikart();
            this.dialog.dismiss();
        }
    }
}
