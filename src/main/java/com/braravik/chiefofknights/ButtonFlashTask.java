package com.braravik.chiefofknights;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import app.util.AppUtils;

/**
 * Flashes a cooldown overlay on a skill button. After 100ms the button is re-enabled,
 * unless it is a mana skill and there is not enough mana left.
 */
public class ButtonFlashTask implements Runnable {
    private final MainActivity activity;
    private final CircleDisplay display;
    private final String key;
    private final Button button;

    public ButtonFlashTask(MainActivity activity, CircleDisplay display, String key, Button button) {
        this.activity = activity;
        this.display = display;
        this.key = key;
        this.button = button;
    }

    @Override
    public void run() {
        // Semi-transparent white overlay marks the button as cooling down; the delayed step below
        // hides it again.
        display.setColor(Color.argb(100, 255, 255, 255));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean shouldEnable = true;
                // Mana and abyssfire potion keys skip the mana check. Any other key needs a
                // skillData entry with at least four fields, or this step throws.
                if (!key.startsWith("manapot") && !key.startsWith("abyssfire")) {
                    // the fourth '#'-separated field holds the skill's mana cost
                    String[] fields = activity.skillData.get(key).split("#");
                    // With no saved mana the value defaults to 500, so a skill costing 600 stays
                    // disabled.
                    if (activity.prefs.getInt("currentmana", 500) < Integer.parseInt(fields[3])) {
                        shouldEnable = false;
                    }
                }
                if (shouldEnable) {
                    button.setEnabled(true);
                    button.setBackgroundDrawable(AppUtils.getDrawableByName(
                        activity.appContext, activity.appContext.getResources(), key, "drawable", activity.getResources()));
                }
                // The sound plays and the overlay is hidden even when the button stays disabled.
                activity.playRawSound(R.raw.ui_button1);
                display.setVisibility(View.INVISIBLE);
            }
        }, 100L);
    }
}
