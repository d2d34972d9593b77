/*
 * Runs one step of an icon animation driven by MainActivity's state. Each step hides three icon
 * views, picks a random icon name from the array that matches itemGrade, and shows it in one
 * randomly chosen view. The pick is stored in the shared activity.itemIndex field, and each step
 * is a new ImageCycler instance posted by the one before it.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;

import java.util.Random;

import app.util.AppUtils;

/**
 * Shows a random item icon in one of three image views and reschedules
 * itself while the cycling state is 1 and the screen is open.
 */
public class ImageCycler implements Runnable {
    public final MainActivity activity;

    public ImageCycler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return; // the cycling ends with the screen
        // This runs only while cyclingState is 1. Any other value hides all three icons and stops
        // the rescheduling loop.
        if (activity.cyclingState == 1) {
        	  Random random = new Random();
              // nextInt(4) gives 0 to 3. A value of 1 picks the first view and 2 the second, while
              // both 0 and 3 fall to the third, so the third view is chosen half the time.
              int slot = random.nextInt(4);
              // All three views are hidden first, so at most one icon is visible after each step.
              activity.itemIconView1.setVisibility(View.INVISIBLE);
              activity.itemIconView2.setVisibility(View.INVISIBLE);
              activity.itemIconView3.setVisibility(View.INVISIBLE);
           
              String[] items = new String[0];

      		// itemGrade is compared by exact string and must be non-null.
      		if (activity.itemGrade.equals("gumus")) {

      			// nextInt((length - 1) - 0 + 1) + 0 equals nextInt(length), so with 5 icons the
      			// index is 0 to 4; an empty array makes nextInt throw IllegalArgumentException.
      			activity.itemIndex = random.nextInt((activity.gumusIcons.length - 1) - 0 + 1) + 0;
      			items = activity.gumusIcons;

      		} else if (activity.itemGrade.equals("turuncu")) {

      			activity.itemIndex = random.nextInt((activity.turuncuIcons.length - 1) - 0 + 1) + 0;
      			items = activity.turuncuIcons;

      		} else if (activity.itemGrade.equals("mavi")) {

      			activity.itemIndex = random.nextInt((activity.maviIcons.length - 1) - 0 + 1) + 0;
      			items = activity.maviIcons;

      		} else if (activity.itemGrade.equals("yesil")) {
      			activity.itemIndex = random.nextInt((activity.yesilIcons.length - 1) - 0 + 1) + 0;
      			items = activity.yesilIcons;

      		} else if (activity.itemGrade.equals("kirmizi")) {
      			activity.itemIndex = random.nextInt((activity.kirmiziIcons.length - 1) - 0 + 1)
      					+ 0;
      			items = activity.kirmiziIcons;

      		} else if (activity.itemGrade.equals("kara")) {

      			activity.itemIndex = random.nextInt((activity.karaIcons.length - 1) - 0 + 1)
      					+ 0;
      			items = activity.karaIcons;
      		} else if (activity.itemGrade.equals("abyssgem")) {

      			activity.itemIndex = random.nextInt((activity.abyssgemIcons.length - 1) - 0 + 1)
      					+ 0;
      			items = activity.abyssgemIcons;
      		}

            if (slot == 1) {
            	activity.itemIconView1.setVisibility(View.VISIBLE);
                // The chosen name is passed to AppUtils.drawableByName with the resource type
                // "drawable", and the result becomes the view background.
                activity.itemIconView1.setBackgroundDrawable(AppUtils.drawableByName(
                        activity.appContext, activity.appContext
                        .getResources(),
                        items[activity.itemIndex], "drawable", activity
                        .getResources()));
            } else if (slot == 2) {
            	activity.itemIconView2.setVisibility(View.VISIBLE);
                activity.itemIconView2.setBackgroundDrawable(AppUtils.drawableByName(
                        activity.appContext, activity.appContext
                        .getResources(),
                        items[activity.itemIndex], "drawable", activity
                        .getResources()));
            } else {
            	activity.itemIconView3.setVisibility(View.VISIBLE);
                activity.itemIconView3.setBackgroundDrawable(AppUtils.drawableByName(
                        activity.appContext, activity.appContext
                        .getResources(),
                        items[activity.itemIndex], "drawable", activity
                        .getResources()));
            }
            // Each run posts a new cycler after cycleDelay milliseconds on the calling thread's
            // Looper, so cycling continues until cyclingState changes
            // or the screen closes.
            new Handler().postDelayed(new ImageCycler(activity), activity.cycleDelay);
        } else {
        	activity.itemIconView1.setVisibility(View.INVISIBLE);
            activity.itemIconView2.setVisibility(View.INVISIBLE);
            activity.itemIconView3.setVisibility(View.INVISIBLE);
        }
    }
}
