/*
 * Runnable that turns a given button back on when it runs. The Kologin argument is ignored.
 */
package app.ui;

import android.widget.Button;

import com.braravik.chiefofknights.Kologin;

public class EnableButtonTask implements Runnable {

    public final Button button;

    public EnableButtonTask(Kologin kologin, Button button) {
        this.button = button;
    }

    public void run() {
        button.setEnabled(true);
    }
}
