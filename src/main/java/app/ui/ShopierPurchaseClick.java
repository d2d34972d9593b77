package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Calls showPurchaseDialog with the fixed arguments "1", "0", "1", then dismisses the dialog it was
 * built with.
 */
public class ShopierPurchaseClick implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ShopierPurchaseClick(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog("1", "0", "1");
        dialog.dismiss();
    }
}
