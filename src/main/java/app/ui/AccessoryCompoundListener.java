/*
 * Sends a request to use an accessory-compounding scroll on the three chosen equipment slots, once
 * the item in the first slot is confirmed to be marked "taki". The item type is read from
 * activity.itemDataMap through the key stored in prefs. Only on a match is the JSON payload built,
 * the loading dialog shown and the event emitted. Otherwise a long toast tells the player to
 * relog, and this dialog stays open.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;

public class AccessoryCompoundListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Dialog dialog;

    public AccessoryCompoundListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The key is the prefs string under firstEquipKey plus "1", with "null" used when nothing
        // is stored. The map must hold that key and the value must split into at least six "#"
        // fields, or this click throws.
        String[] parts = activity.itemDataMap.get(activity.prefs.getString(activity.firstEquipKey, "null") + "1").split("#");

        if (parts[5].equals("taki")) {
            JSONObject pb = new JSONObject();
            try {
                // Stripping the prefix sends just the slot number: "itemslot12" is sent as "12".
                pb.put("itemslot1", (activity.firstEquipKey.replace("itemslot", "")));
                pb.put("itemslot2", (activity.secondEquipKey.replace("itemslot", "")));
                pb.put("itemslot3", (activity.thirdEquipKey.replace("itemslot", "")));
                pb.put("trina", String.valueOf(activity.accessoryScrollUsed));
            } catch (JSONException pe) {
                pe.printStackTrace();
            }
            // The dialog is shown only when it is not already up and the activity is not
            // finishing, since showing a dialog on a finishing activity can fail.
            if (!(activity.loadingDialog.isShowing() || activity.isFinishing())) {
                activity.loadingDialog.show();
            }
            ConnectionHolder.serverConnection.emit("takiitemibas", pb);
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Seçilen item takı olarak gözükmüyor. En iyisi relog at ;)",
                    Toast.LENGTH_LONG).show();
        }
    }
}
