/*
 * Runnable that sets the activity's automatichit flag to true when it runs.
 */
package app.ui;

import com.braravik.chiefofknights.MainActivity;

public class EnableFlagTask implements Runnable {

    public final MainActivity activity;

    public EnableFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.automatichit = true;
    }
}
