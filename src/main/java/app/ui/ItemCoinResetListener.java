/*
 * Click handler that clears the activity's count of ads watched today, re-enables the shop
 * dialog's coinsekle and itemkazankapat views, then closes its own dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

public class ItemCoinResetListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ItemCoinResetListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.adWatchedToday = 0;
        // Both views must exist in shopDialog, or setEnabled would throw on null.
        View coinsekle = this.activity.shopDialog.findViewById(R.id.coinsekle);
        coinsekle.setEnabled(true);
        View itemkazankapat = this.activity.shopDialog.findViewById(R.id.itemkazankapat);
        itemkazankapat.setEnabled(true);
        this.dialog.dismiss();
    }
}
