/*
 * Click handler for a clan rename. It checks that the entered name is 3 to 21 characters long,
 * closes the input dialog and opens a confirmation box. Confirming stores the trimmed name in the
 * activity's clanName and continues to showPurchaseDialog2 with the three options. Cancelling
 * clears clanName. A name outside that range only shows a toast and leaves the input dialog open.
 */
package com.braravik.chiefofknights;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;

/**
 * Validates the new clan name and asks for confirmation before continuing with the purchase.
 */
public class ClanNameChangeClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final EditText nameInput;
    private final Dialog parentDialog;
    /**
     * Only indices 0 to 2 are passed on when the user confirms, so the array needs at least three
     * entries.
     */
    private final String[] options;

    public ClanNameChangeClickListener(MainActivity activity, EditText nameInput, Dialog parentDialog, String[] options) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.parentDialog = parentDialog;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        // Both bounds are inclusive: names of 3 and 21 characters pass, while 2 or 22 characters
        // fall through to the toast.
        if (AppUtils.textLength(nameInput) >= 3 && AppUtils.textLength(nameInput) <= 21) {
            parentDialog.dismiss();
            final Dialog confirmDialog = new Dialog(activity);
            final Button tamam = (Button) AppUtils.inflateLayout(confirmDialog, Window.FEATURE_NO_TITLE, R.layout.message_box, false, R.id.tamam);
            final Button iptal = confirmDialog.findViewById(R.id.iptal);
            ((TextView) confirmDialog.findViewById(R.id.textYazi))
                    .setText(AppUtils.newBuilder("Yeni clan isminin ").append(nameInput.getText().toString()).append(" olmasını onaylıyor musun?").toString());
            tamam.setText("Onayla");
            iptal.setText("Vazgeç");
            iptal.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.clanName = "";
                    confirmDialog.dismiss();
                }
            });
            tamam.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // clanName is assigned before showPurchaseDialog2 runs, so the purchase flow
                    // can read the confirmed name.
                    activity.clanName = nameInput.getText().toString().trim();
                    confirmDialog.dismiss();
                    activity.showPurchaseDialog2(options[0], options[1], options[2]);
                }
            });
            return;
        }
        Toast.makeText(activity, "Clan ismi 3 karakterden az veya 21 karakterden uzun olamaz.", Toast.LENGTH_LONG).show();
    }
}
