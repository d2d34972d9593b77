/*
 * Click handler that swaps a dialog for a confirmation box asking whether the named player should
 * be removed from the clan. Cancelling just closes the box. Confirming closes it and sends the
 * player name as "charid" to the server over the shared connection.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;
import org.json.JSONObject;
import org.json.JSONException;

public class ClanKickConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public final Dialog dialog;

    public final String playerName;

    public ClanKickConfirmListener(MainActivity activity, Dialog dialog, String playerName) {
        this.activity = activity;
        this.dialog = dialog;
        this.playerName = playerName;
    }

    @Override
    public void onClick(View v) {
        // Dismissing the caller's dialog first keeps it from staying open behind the confirmation
        // box.
        dialog.dismiss();
        final Dialog messageDialog = new Dialog(activity);
        TextView messageText = ((TextView)AppUtils.setUpDialog(messageDialog, Window.FEATURE_NO_TITLE, R.layout.message_box,
                true, R.id.textYazi));
        Button confirmButton = (Button) messageDialog.findViewById(R.id.tamam);
        Button cancelButton = (Button) messageDialog.findViewById(R.id.iptal);
        // The prompt is the player name followed by a fixed question.
        messageText.setText(playerName + " oyunucusunu clandan atmak istiyor musun?");
        cancelButton.setText("Vazgeç");
        confirmButton.setText("Clandan at");
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                messageDialog.dismiss();
                // A JSONException from put is only printed, and the event is emitted regardless.
                JSONObject pb = new JSONObject();
                try {
                    pb.put("charid", playerName);
                } catch (JSONException pe) {
                    pe.printStackTrace();
                }
                // The event name comes from decryptOrNull on the shared cipher and is evaluated on
                // each press.
                ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), pb);
            }
        });
    }

}
