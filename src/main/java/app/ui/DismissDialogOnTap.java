/*
 * Click listener that dismisses the dialog handed to its constructor. The activity argument goes
 * unused and is not stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class DismissDialogOnTap implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnTap(MainActivity activity, Dialog successDialog) {
        this.dialog = successDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
