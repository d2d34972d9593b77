package app.ui;

import android.os.Handler;
import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;

/**
 * Re-checks every 3 s while the activity is open; on a rooted device with the activity visible it shows a toast, finishes and
 * stops rescheduling.
 */
public class RootCheckRunnable implements Runnable {
    public final MainActivity activity;

    public RootCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return; // the checks end with the screen
        boolean rooted = MainActivity.isDeviceRooted();

        if (rooted && activity.isVisible) {
            Toast.makeText(activity, "Disconnected From Server! Root algılandı.", Toast.LENGTH_LONG).show();
            if (!activity.isFinishing()) {
                activity.finish();
            }
            return;
        }
        new Handler().postDelayed(new RootCheckRunnable(activity), 3000);
    }
}
