/*
 * Runs every 3000 ms while the activity lives, and each run posts a fresh instance of itself at
 * the end. A tick counts down the attack and exp scroll timers stored in preferences and blinks
 * their icons near expiry. It also hides the timer label once expiryTime passes and flips
 * notificationsOn to alternate the button and daily-offer images. The loop stops only through the
 * finishing or destroyed check at the top.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;

public class PeriodicUpdater implements Runnable {
    public final MainActivity activity;

    public PeriodicUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return; // the updates end with the screen
        // Count down active scroll durations and blink their icons when close to expiry
        if (activity.isActive) {
            // Both values are read before either is written, so newTime below equals the stored
            // value minus 3.
            int attackScroll = activity.prefs.getInt("attackscrollsure", 0);
            int expScroll = activity.prefs.getInt("expscrollsure", 0);
            int newTime;

            if (attackScroll > 0) {
                activity.attackScrollIcon.setVisibility(View.VISIBLE);
                // Subtracts 3 per tick to match the 3000 ms period. On the last tick the stored
                // value can drop below zero, and after that this branch no longer runs.
                activity.prefsEditor.putInt("attackscrollsure",
                    activity.prefs.getInt("attackscrollsure", 0) - 3);
                activity.prefsEditor.commit();
                newTime = attackScroll - 3;

                // Because newTime drops by 3 each tick, its parity alternates, so below 31 the
                // icon is hidden on one tick and shown on the next. For example, 33 gives 30 and
                // the icon is hidden; then 30 gives 27 and it is visible.
                if (newTime < 31) {
                    if (newTime % 2 == 0) {
                        activity.attackScrollIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (expScroll > 0) {
                activity.mapIconExtra.setVisibility(View.VISIBLE);
                activity.prefsEditor.putInt("expscrollsure",
                    activity.prefs.getInt("expscrollsure", 0) - 3);
                activity.prefsEditor.commit();
                newTime = expScroll - 3;

                if (newTime < 31) {
                    if (newTime % 2 == 0) {
                        activity.mapIconExtra.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (activity.timerLabel.getVisibility() == View.VISIBLE) {
            // Clears and hides the label once expiryTime, compared as epoch milliseconds, has
            // passed.
            if (activity.expiryTime < System.currentTimeMillis()) {
                activity.timerLabel.setText("");
                activity.timerLabel.setVisibility(View.GONE);
            }
        }

        // Alternate the button backgrounds on every tick
        if (activity.notificationsOn) {
            activity.confirmButton2.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.button));
            activity.buyButton2.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.button2));
            activity.sidebarButton.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.solbar_pus_1));

            // While the stored gunlukfirsatgunu date differs from today, the daily-offer image
            // alternates between two drawables on successive ticks.
            String today = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
            if (!activity.prefs.getString("gunlukfirsatgunu", "").equals(today)) {
                AppUtils.showImage(activity, R.drawable.gunlukfirsatmax, activity.imageSlot1);
            }

            activity.notificationsOn = false;
        } else {
            activity.confirmButton2.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.button2));
            activity.buyButton2.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.button));
            activity.sidebarButton.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.solbar_pus_2));

            String today = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
            if (!activity.prefs.getString("gunlukfirsatgunu", "").equals(today)) {
                AppUtils.showImage(activity, R.drawable.gunlukfirsatmax2, activity.imageSlot1);
            }

            activity.notificationsOn = true;
        }

        // Rescheduling is the last step, so a tick that throws before this line ends the loop.
        new Handler().postDelayed(new PeriodicUpdater(activity), 3000);
    }
}
