/*
 * Click handler that opens MainActivity's purchase dialog for 1600 with the fixed price strings
 * "25,99TL" and "21,99TL", then dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Listener for purchasing 1,600 crystals.
 */
public class Purchase1600Listener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Purchase1600Listener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("1600", "25,99TL", "21,99TL");
        dialog.dismiss();
    }
}
