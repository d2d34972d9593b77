/*
 * Click handler that closes the itemDetailDialog held by the given MainActivity; that dialog must
 * be non-null when the click arrives.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;

/**
 * Listener to dismiss the item detail dialog.
 */
public class DismissItemDetailListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissItemDetailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.itemDetailDialog.dismiss();
    }
}
