package com.braravik.chiefofknights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void splashEndsOnTheLauncherPanel() {
        TestSupport.playableSounds();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        assertNotEquals(View.VISIBLE, launcher.findViewById(R.id.launcherMain).getVisibility());
        TestSupport.advance(1000);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.braravikLogo).getVisibility());
        TestSupport.advance(2000);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcherMain).getVisibility());
    }
}
