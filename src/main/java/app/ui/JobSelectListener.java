/*
 * Click handler that sends the chosen job number to the server. It disables both choice buttons,
 * shows the activity's loading dialog, and emits a JSON object whose "job" field holds the number
 * as a string.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;

public class JobSelectListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Button firstButton;

    public final Button secondButton;

    public final int job;

    public JobSelectListener(MainActivity activity, Button firstButton, Button secondButton, int job) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are disabled so a second tap cannot send another choice while the first is
        // pending.
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        JSONObject param = new JSONObject();
        try {
            param.put("job", String.valueOf(job));
        } catch (JSONException pe) {
            pe.printStackTrace();
        }
        // Showing a dialog for a finishing activity can fail with a window error, so that case is
        // skipped, as is a dialog already on screen.
        if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
            activity.loadingDialog.show();
        }

        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), param);
    }
}
