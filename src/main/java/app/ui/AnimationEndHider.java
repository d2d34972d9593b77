/*
 * Animation listener that hides the activity's popup panel when the animation it is attached to
 * ends. Start and repeat events do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.braravik.chiefofknights.MainActivity;

public class AnimationEndHider implements Animation.AnimationListener {
    public final MainActivity activity;

    public AnimationEndHider(MainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the panel but keeps its layout space.
        activity.popupPanel.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
