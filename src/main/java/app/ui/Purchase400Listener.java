/*
 * On click, asks the activity for its purchase dialog with the fixed arguments "400", "6,99TL" and
 * "0". It then dismisses the dialog this listener was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class Purchase400Listener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Purchase400Listener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("400", "6,99TL", "0");
        dialog.dismiss();
    }
}
