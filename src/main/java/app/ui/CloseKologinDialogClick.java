/*
 * Click handler for dialogs on the Kologin screen; tapping dismisses the dialog passed at
 * construction.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.Kologin;

public class CloseKologinDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    public CloseKologinDialogClick(Kologin activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
