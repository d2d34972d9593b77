/*
 * Watchdog that reposts itself every 3.5 seconds and counts, in the launcher's state field, how
 * many checks in a row found a login connection that exists but is not connected. The count resets
 * to 0 whenever the connection is absent, connected, or a server notice is set.
 */
package app.ui;

import android.os.Handler;

import com.braravik.chiefofknights.Launcher;
import com.braravik.chiefofknights.R;

public class ServerConnectionWatchdog implements Runnable {

    public final Launcher launcher;

    public ServerConnectionWatchdog(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (launcher.isFinishing() || launcher.isDestroyed()) return; // the checks end with the screen
        if (ConnectionHolder.loginConnection == null || ConnectionHolder.loginConnection.connected() || launcher.serverNotice) {
            launcher.state = 0;
        } else if (launcher.state >= 5 || launcher.isFinishing()) {
            launcher.state = 0;
        } else {
            launcher.state++;
            // On the fifth failed check (state going from 4 to 5), a job runs three seconds later.
            // It shows the failure text, swaps the status image, and closes the still unconnected
            // connection. The next check then resets state to 0.
            if (launcher.state >= 5) {
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        launcher.loadingText.setText("LogIn Server Connection failed! Please retry connecting!");
                        launcher.serverStatusImage.setBackgroundDrawable(launcher.getResources().getDrawable(R.drawable.server_status_kirmizi));

                        if (ConnectionHolder.loginConnection != null && !ConnectionHolder.loginConnection.connected()) {
                            ConnectionHolder.loginConnection.close();
                        }
                    }
                }, 3000);
            }
        }
        new Handler().postDelayed(new ServerConnectionWatchdog(launcher), 3500);
    }
}
