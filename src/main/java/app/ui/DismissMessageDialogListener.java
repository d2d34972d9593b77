/*
 * Closes the activity's messageDialog on any click. The field must already hold a dialog, or the
 * click throws NullPointerException.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class DismissMessageDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissMessageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
