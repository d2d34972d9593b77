/*
 * Listener that reacts to the end of an animation by making the activity's messageLayout visible
 * and, 4000 ms later, starting the stored animation on that layout again. If that animation
 * carries this listener, the cycle repeats.
 */
package com.braravik.chiefofknights;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the message layout after the animation ends and reapplies the animation after 4 seconds.
 */
public class AnimationEndListener implements Animation.AnimationListener {
    private final MainActivity activity;
    private final Animation animation;

    public AnimationEndListener(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        activity.messageLayout.setVisibility(View.VISIBLE);
        // A no-argument Handler posts to the current thread's looper, so the replay runs on the
        // thread that received the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.messageLayout.startAnimation(animation);
            }
        }, 4000L);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
