/*
 * Checks the shared server socket every 65 seconds while the screen lives, counting consecutive
 * checks where the socket is down or the activity is inactive. Five in a row show a disconnect
 * message, then disconnect and finish three seconds later. Each run posts a fresh instance, so the
 * streak count lives on the activity.
 */
package app.ui;

import android.os.Handler;

import com.braravik.chiefofknights.MainActivity;

public class ConnectionWatchdog implements Runnable {
    public final MainActivity activity;

    public ConnectionWatchdog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return; // the checks end with the screen
        // One healthy check resets the streak, so the failures must be consecutive.
        if (ConnectionHolder.serverConnection.connected() && activity.isActive) {
            activity.failedConnectionChecks = 0;
        } else if (++activity.failedConnectionChecks >= 5) {
            // Background inactivity and a dropped link get different messages and codes.
            String message = !activity.isActive ? "Disconnected from server.\nUzun süre oyun ekranı arkaplanda kaldı. (10059)" : "Disconnected from server.\nSunucu ile iletişim kesildi veya bağlanılamadı. (10058)";
            activity.showMessageBox(message, "O K", 1, 4, 0); //pop message

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        ConnectionHolder.serverConnection.disconnect(); //close connection
                        activity.finish();
                    }
                }
            }, 3000);
        }

        // check again after 65 seconds
        new Handler().postDelayed(new ConnectionWatchdog(activity), 65000);
    }
}
