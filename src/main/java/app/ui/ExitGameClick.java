/*
 * Exit handler for the Kologin screen. It closes the dialog, disconnects the shared server and
 * login sockets if they exist and are connected, then finishes the activity.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.Kologin;

public class ExitGameClick implements View.OnClickListener {
    public final Kologin activity;
    public final Dialog dialog;

    public ExitGameClick(Kologin activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Either socket may not have been created yet, so each is null-checked before use.
        if (ConnectionHolder.serverConnection != null) {
            if (ConnectionHolder.serverConnection.connected()) {
                ConnectionHolder.serverConnection.disconnect();
            }
        }

        if (ConnectionHolder.loginConnection != null) {
            if (ConnectionHolder.loginConnection.connected()) {
                ConnectionHolder.loginConnection.disconnect();
            }
        }
        activity.finish();
    }
}
