/*
 * Runnable that sets mapIconTop's background to the drawable named "itemload" followed by the
 * index; index 3, for example, selects "itemload3".
 */
package app.ui;

import com.braravik.chiefofknights.MainActivity;

import app.util.AppUtils;

/**
 * Shows the item loading frame for the given index.
 */
public class ItemIconLoader implements Runnable {
    public final MainActivity activity;
    public final int index;

    public ItemIconLoader(MainActivity activity, String name, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // It changes a view, so it must run on the thread that owns mapIconTop.
        activity.mapIconTop.setBackgroundDrawable(AppUtils.drawableByName(
                activity.appContext, activity.appContext
                .getResources(),
                AppUtils.builderOf("itemload").append(this.index)
                        .toString(), "drawable", activity
                .getResources()));
    }
}
