/*
 * Click handler that opens MainActivity's purchase dialog for 6400 with the fixed price strings
 * "89,99TL" and "74,99TL", then dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Listener for purchasing 6,400 crystals.
 */
public class Purchase6400Listener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Purchase6400Listener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("6400", "89,99TL", "74,99TL");
        dialog.dismiss();
    }
}
