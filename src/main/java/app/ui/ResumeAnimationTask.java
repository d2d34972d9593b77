/*
 * Runnable that turns the three choice images back on. If the popup panel is still visible, it
 * also starts the given animation on that panel.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.braravik.chiefofknights.MainActivity;

public class ResumeAnimationTask implements Runnable {

    public final MainActivity activity;
    public final Animation animation;

    public ResumeAnimationTask(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public void run() {
        activity.choiceImageB.setEnabled(true);
        activity.choiceImageA.setEnabled(true);
        activity.choiceImageC.setEnabled(true);

        // The visibility check avoids animating a panel that has already been hidden.
        if (activity.popupPanel.getVisibility() == View.VISIBLE) {
            activity.popupPanel.startAnimation(animation);
        }
    }
}
