/*
 * On click, closes the dialog this listener was built with and then asks the activity to show the
 * actions for the stored player name. The dismiss comes before showPlayerActions.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

public class PlayerActionsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Dialog dialog;

    public final String playerName;

    public PlayerActionsClickListener(MainActivity activity, Dialog dialog, String playerName) {
        this.activity = activity;
        this.dialog = dialog;
        this.playerName = playerName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showPlayerActions(playerName);
    }
}
