/*
 * Runnable that reveals a card-draw result in the activity's cardDialog. The chosen card gets the
 * drop image, and its icon, name and count views are shown, flipped in for 1500 ms and then
 * pulsed. After a 1500 ms wait plus a further 550 ms, each other card from 1 to 4 gets the same
 * image and is flipped in the same way. Then the yeniOyun button is enabled and cardsOpening is
 * cleared. Views are found through resource names built from the "item" or "kart" prefix, a card
 * number and a suffix.
 */
package com.braravik.chiefofknights;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Flips the chosen item card open, then reveals the remaining item cards.
 */
public class ItemCardRevealTask implements Runnable {

    private final MainActivity activity;
    private final ImageView imageView;
    /**
     * Position of the chosen card in the same numbering as the loop below (1 to 4), which skips
     * this value so the chosen card is not revealed twice.
     */
    private final int index;

    public ItemCardRevealTask(MainActivity activity, ImageView imageView, int index) {
        this.activity = activity;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void run() {
        // imageView is the chosen card's own view, so it gets the drop image directly. The other
        // cards get it later as a background on their kart views.
        AppUtils.setImageRes(activity, R.drawable.sanskartidrop, imageView);
        // The icon, name and count views are made visible before their flips start, so FlipInY
        // plays on views that are shown.
        AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_icon"), "id", activity.cardDialog)
                .setVisibility(View.VISIBLE);
        AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemname"), "id", activity.cardDialog)
                .setVisibility(View.VISIBLE);
        AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemcount"), "id", activity.cardDialog)
                .setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FlipInY).duration(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_icon"), "id", activity.cardDialog));
        YoYo.with(Techniques.FlipInY).duration(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemname"), "id", activity.cardDialog));
        YoYo.with(Techniques.FlipInY).duration(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemcount"), "id", activity.cardDialog));
        // The pulse is delayed by 1500 ms, the length of the flip, so it starts when the flip
        // ends; repeat(2) makes it play again.
        YoYo.with(Techniques.Pulse).repeat(2).delay(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_icon"), "id", activity.cardDialog));
        YoYo.with(Techniques.Pulse).repeat(2).delay(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemname"), "id", activity.cardDialog));
        YoYo.with(Techniques.Pulse).repeat(2).delay(1500L)
                .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.buildIndexedName(AppUtils.newBuilder("item"), index, "_itemcount"), "id", activity.cardDialog));
        // The two nested delays add up to 2050 ms: the 1500 ms flip plus 550 ms more. This way the
        // other cards only start turning after the chosen card has finished its flip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // i runs from 1 to 4, so with index 3 the cards revealed here are 1, 2 and
                        // 4.
                        for (int i = 1; i < 5; i++) {
                            if (i != index) {
                                AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_icon"), "id", activity.cardDialog)
                                        .setVisibility(View.VISIBLE);
                                AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_itemname"), "id", activity.cardDialog)
                                        .setVisibility(View.VISIBLE);
                                AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_itemcount"), "id", activity.cardDialog)
                                        .setVisibility(View.VISIBLE);
                                // The kart view gets the same drop image as the chosen card, set
                                // as a background just before its flip.
                                AppUtils.findViewByName(activity, activity.getResources(), AppUtils.makeKartName("kart", i), "id", activity.cardDialog).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sanskartidrop));
                                YoYo.with(Techniques.FlipInY).duration(1500L)
                                        .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.makeKartName("kart", i), "id", activity.cardDialog));
                                YoYo.with(Techniques.FlipInY).duration(1500L)
                                        .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_icon"), "id", activity.cardDialog));
                                YoYo.with(Techniques.FlipInY).duration(1500L)
                                        .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_itemname"), "id", activity.cardDialog));
                                YoYo.with(Techniques.FlipInY).duration(1500L)
                                        .playOn(AppUtils.findViewByName(activity, activity.getResources(), AppUtils.concatIndexed("item", i, "_itemcount"), "id", activity.cardDialog));
                            }
                        }
                        // These run as soon as the other flips start, not when they end. At that
                        // point the new-game button becomes usable and cardsOpening stops
                        // reporting a reveal in progress.
                        activity.cardDialog.findViewById(R.id.yeniOyun).setEnabled(true);
                        activity.cardsOpening = false;
                    }
                }, 550L);
            }
        }, 1500L);
    }
}
