/*
 * Click listener that closes the dialog it was built with. The activity parameter is ignored and
 * not kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class DismissDialogOnPress implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnPress(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
