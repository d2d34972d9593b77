/*
 * Confirms a trade offer. It disables both dialog buttons, packs the requested item, the offered
 * item and the coin amount into JSON under the keys "istenen", "eklenen" and "coins", and shows
 * the loading dialog. It then emits the payload on ConnectionHolder.serverConnection and dismisses
 * the trade dialog. The buttons are not re-enabled here.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONObject;
import org.json.JSONException;


public class TradeConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Button button;
    public final Button otherButton;
    public final String requestedItem;
    public final String addedItem;
    public final long coins;
    public final Dialog dialog;

    public TradeConfirmListener(MainActivity activity, Button button, Button otherButton, String requestedItem, String addedItem, long coins, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.otherButton = otherButton;
        this.requestedItem = requestedItem;
        this.addedItem = addedItem;
        this.coins = coins;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are disabled first, so a second tap cannot emit the same offer twice.
        this.button.setEnabled(false);
        this.otherButton.setEnabled(false);

        JSONObject params = new JSONObject();
        try {
            params.put("istenen", this.requestedItem);
            params.put("eklenen", this.addedItem);
            params.put("coins", this.coins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Showing the dialog is skipped when it is already up or the activity is finishing.
        if (!this.activity.loadingDialog.isShowing() && !this.activity.isFinishing()) {
            this.activity.loadingDialog.show();
        }
        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), params);
        this.dialog.dismiss();
    }
}
