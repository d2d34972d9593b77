// Stand-in for PhilJay's CircleDisplay view as the app copies it: draws an arc of value/maxValue of maxAngle from
// startAngle in its colour; animator animates the arc in over the set duration.
package com.braravik.chiefofknights;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleDisplay extends View {
    public float maxAngle = 360f;
    public float value = 0f;
    public float maxValue = 100f;
    public float startAngle = 270f;
    /** The draw animator: phase 0 to 1. */
    public final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float phase = 1f;

    public CircleDisplay(Context context) {
        super(context);
    }

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimDuration(int durationMillis) {
        animator.setDuration(durationMillis);
    }

    public void setPhase(float phase) {
        this.phase = phase;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        box.set(0, 0, getWidth(), getHeight());
        float sweep = maxValue == 0 ? 0 : maxAngle * value / maxValue * phase;
        canvas.drawArc(box, startAngle, sweep, true, paint);
    }
}
