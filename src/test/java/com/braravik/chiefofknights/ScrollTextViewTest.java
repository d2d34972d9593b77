/*
 * Checks under Robolectric that ScrollTextView still reports focus after being told it lost both
 * view focus and window focus, which its running marquee depends on.
 */
package com.braravik.chiefofknights;

import static org.junit.Assert.assertTrue;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollTextViewTest {

    @Test
    public void staysFocusedSoItsMarqueeKeepsRunning() {
        ScrollTextView view = new ScrollTextView(RuntimeEnvironment.getApplication(), null);
        view.onFocusChanged(false, View.FOCUS_DOWN, null);
        view.onWindowFocusChanged(false);
        assertTrue(view.isFocused());
    }
}
