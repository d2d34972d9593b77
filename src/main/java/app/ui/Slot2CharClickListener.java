/*
 * Click handler for the second ranking slot. It reads strCharID from rankTwoData and passes its
 * string form to showPlayerActions. If get throws JSONException, the trace is printed and nothing
 * is shown.
 */
package app.ui;

import android.view.View;

import com.braravik.chiefofknights.MainActivity;
import org.json.JSONException;

public class Slot2CharClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public Slot2CharClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showPlayerActions(activity.rankTwoData.get("strCharID").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
