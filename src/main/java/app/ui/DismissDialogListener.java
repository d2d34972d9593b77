/*
 * Click listener that closes the dialog passed to its constructor. The activity argument is
 * accepted but not kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
