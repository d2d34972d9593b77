/*
 * Click handler that records that the rules were accepted. It writes "1.002" under the
 * kurallariokudum key of the login preferences, commits synchronously, then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.Kologin;

public class SaveRulesAcceptListener implements View.OnClickListener {

    public final Kologin kologin;
    public final Dialog dialog;

    public SaveRulesAcceptListener(Kologin kologin, Dialog dialog) {
        this.kologin = kologin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        kologin.editorlogin.putString("kurallariokudum", "1.002");
        kologin.editorlogin.commit();
        dialog.dismiss();
    }
}
