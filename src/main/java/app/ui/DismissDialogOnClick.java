/*
 * Click listener that dismisses the dialog given at construction. The activity argument is
 * accepted but never stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class DismissDialogOnClick implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnClick(MainActivity activity, Dialog specialDialog) {
        dialog = specialDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
