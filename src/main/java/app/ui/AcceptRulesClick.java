/*
 * Saves a rules-accepted marker to preferences when the accept button of the rules dialog is
 * tapped, then closes that dialog and shows a thank-you message that includes the stored username.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

import app.util.AppUtils;

public class AcceptRulesClick implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public AcceptRulesClick(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putString("kurallariokudum", "1.002");
        // commit() writes synchronously, so the marker is on disk before the dialog closes.
        activity.prefsEditor.commit();
        dialog.dismiss();
        // Falls back to the literal text "null" when no username is stored.
        activity.showSpecialMessage(AppUtils.newBuilder("Oyunda huzuru sağlamak için uyguladığımız kuralları kabul ettiğin için teşekkürler ").append(activity.prefs.getString("strKnightUser", "null")).append(".").toString(), "Tamamdır");
    }
}
