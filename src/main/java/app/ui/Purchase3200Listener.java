/*
 * Click handler that opens MainActivity's purchase dialog for 3200 with the fixed price strings
 * "48,99TL" and "39,99TL", then dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Listener for purchasing 3,200 crystals.
 */
public class Purchase3200Listener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Purchase3200Listener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("3200", "48,99TL", "39,99TL");
        dialog.dismiss();
    }
}
