/*
 * Click handler that confirms an item upgrade. It disables both dialog buttons and looks up the
 * pending slot's item data. Only if the sixth '#'-separated field is "upgrade" does it lock three
 * activity buttons, show the loading dialog and emit the slot number with chiefScrollUsed.
 * Otherwise it shows a long toast. The dialog closes in both cases.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.util.AppUtils;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;

public class UpgradeItemListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Button firstButton;

    public final Button secondButton;

    public final Dialog dialog;

    public UpgradeItemListener(MainActivity activity, Button firstButton, Button secondButton,
                               Dialog dialog) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        int itemLevel = AppUtils.getPrefInt(
                new StringBuilder(), activity.pendingUpgrade, "count", activity.prefs, 0);

        // The map key is the stored value for the pending slot, or "null" if there is none,
        // followed by itemLevel. For example, "sword" at level 3 gives "sword3".
        String[] parts = activity.itemDataMap.get(activity.prefs.getString(activity.pendingUpgrade, "null") + itemLevel).split("#");
        if (parts[5].equals("upgrade")) {
            activity.actionButtonW.setEnabled(false);
            activity.confirmButton.setEnabled(false);
            activity.listButton.setEnabled(false);
            JSONObject pb = new JSONObject();
            try {
                // Removing "itemslot" from the pending key leaves the slot suffix, so "itemslot4"
                // sends "4".
                pb.put("itemslot", (activity.pendingUpgrade.replace("itemslot", "")));
                pb.put("trina", String.valueOf(activity.chiefScrollUsed));
            } catch (JSONException pe) {
                pe.printStackTrace();
            }
            if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
                activity.loadingDialog.show();
            }
            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), pb);
        } else {
            Toast.makeText(activity, "Basılan item upgrade scrol ile basılan itemlerden değil. En iyisi relog at ;)",
                    Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
