package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.braravik.chiefofknights.MainActivity;

public class AnimationEndHider implements Animation.AnimationListener {
    public final MainActivity activity;

    public AnimationEndHider(MainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation arg0) {
        activity.popupPanel.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation arg0) {
    }

    public void onAnimationStart(Animation arg0) {
    }
}
