/*
 * Runnable that sets mapIconTop's background to the drawable "itemload" followed by 9 minus the
 * index, so index 0 selects "itemload9" and index 9 selects "itemload0".
 */
package app.ui;

import com.braravik.chiefofknights.MainActivity;

import app.util.AppUtils;

/**
 * Shows the item loading frame for the given index, counted down from 9.
 */
public class ReverseItemIconLoader implements Runnable {
    public final MainActivity activity;
    public final int index;

    public ReverseItemIconLoader(MainActivity activity, String name, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // An index above 9 gives a negative number; for example, 10 yields the name "itemload-1".
        activity.mapIconTop.setBackgroundDrawable(AppUtils.drawableByName(
                activity.appContext, activity.appContext
                .getResources(),
                AppUtils.builderOf("itemload").append(9 - this.index)
                        .toString(), "drawable", activity
                .getResources()));
    }
}
