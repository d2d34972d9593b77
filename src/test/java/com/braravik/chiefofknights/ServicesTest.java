package com.braravik.chiefofknights;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    final Application app = RuntimeEnvironment.getApplication();

    List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    Notification titled(String title) {
        return posted().stream().filter(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null);
    }

    /** S1: a reminder is posted only while "bildirimler" is "acik"; tapping it opens MainActivity (with no login, the Launcher). */
    @Test
    public void reminderFollowsTheSettingAndOpensTheGame() {
        TestSupport.playableSounds();
        BildirimServis service = Robolectric.buildService(BildirimServis.class).create().get();
        service.notificationTimer.cancel(); // its ticks read the device's wall clock (see the report)
        service.preferences.edit().putString("bildirimler", "kapali").commit();
        BildirimServis.showNotification(service, "Reminder", "30 dakika");
        assertNull(titled("Reminder"));
        service.preferences.edit().putString("bildirimler", "acik").commit();
        BildirimServis.showNotification(service, "Reminder", "30 dakika");
        Intent tap = shadowOf(titled("Reminder").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        GameEntry.closeConnections(); // no login in this process: the game sends the player to the Launcher
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, tap).create();
        assertTrue(game.get().isFinishing());
        assertEquals(Launcher.class.getName(), shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName());
        game.destroy(); // a finished start goes on to onDestroy alone
    }

    /** S2: a push message is shown while notifications are on, not when off; a new token changes nothing. */
    @Test
    public void pushMessageFollowsTheSetting() {
        TestSupport.playableSounds();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("Title", "Body"));
        assertEquals("Body", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
        service.prefs.edit().putString("bildirimler", "kapali").commit();
        service.onMessageReceived(new RemoteMessage("Title", "Body 2"));
        service.onNewToken("token");
        assertEquals(1, posted().size());
    }

    /** S3: boot completed reaches MyReceiver through the manifest, and it starts BildirimServis. */
    @Test
    public void bootStartsTheReminderService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.advance(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BildirimServis.class.getName(), started.getComponent().getClassName());
    }
}
