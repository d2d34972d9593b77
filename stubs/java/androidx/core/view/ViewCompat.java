// Stand-in for androidx.core's ViewCompat (not served): only the setters the served animation library
// (com.daimajia.androidanimations 2.4) calls, handing on to the View's own methods.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {}

    public static void setAlpha(View view, float value) { view.setAlpha(value); }
    public static void setPivotX(View view, float value) { view.setPivotX(value); }
    public static void setPivotY(View view, float value) { view.setPivotY(value); }
    public static void setRotation(View view, float value) { view.setRotation(value); }
    public static void setRotationX(View view, float value) { view.setRotationX(value); }
    public static void setRotationY(View view, float value) { view.setRotationY(value); }
    public static void setScaleX(View view, float value) { view.setScaleX(value); }
    public static void setScaleY(View view, float value) { view.setScaleY(value); }
    public static void setTranslationX(View view, float value) { view.setTranslationX(value); }
    public static void setTranslationY(View view, float value) { view.setTranslationY(value); }
}
