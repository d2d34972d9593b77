/*
 * Click handler that opens MainActivity's purchase dialog for 800 with the fixed price strings
 * "13,49TL" and "11,49TL", then dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Listener for purchasing 800 crystals.
 */
public class Purchase800Listener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Purchase800Listener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("800", "13,49TL", "11,49TL");
        dialog.dismiss();
    }
}
