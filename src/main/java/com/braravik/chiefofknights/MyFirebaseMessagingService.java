/*
 * Firebase messaging service that turns incoming notification messages into local notifications.
 * For each message with a notification part, it opens EncryptedPrefs using two strings decrypted
 * with the shared cipher. Only if the bildirimler setting is "acik", which is its default, does it
 * continue. It then builds a low-priority notification on the magicChannel channel that opens
 * MainActivity, plays a bundled sound through a Ringtone and posts the notification. A token
 * refresh calls resetState, which does nothing.
 */
package com.braravik.chiefofknights;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;


import app.storage.EncryptedPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;

import se.simbio.encryption.Encryption;

import java.util.Random;
import com.google.firebase.messaging.RemoteMessage;
import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String keyMiddle = "KEY_PART_2";
    public String keySuffix = "KEY_PART_3";
    public String keyPrefix = "KEY_PART_1";
    public byte[] iv = new byte[16];
    public String passphrase = "PASSPHRASE_PLACEHOLDER";
    /**
     * Field initializers run in order of declaration, so the three key parts, the passphrase and
     * iv are all assigned before the cipher is built from prefix, middle and suffix concatenated.
     */
    public Encryption cipher = Encryption.getDefault(keyPrefix + keyMiddle + keySuffix, passphrase, iv);

    public SharedPreferences prefs;
    public Notification notification;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification part are ignored entirely.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String text = remoteMessage.getNotification().getBody();
            prefs = new EncryptedPrefs(getApplicationContext(), cipher.decryptOrNull("9J2eDZw3CclFblXdOdSe9x2083zAq2tEYsId1ecs04Q="), cipher.decryptOrNull("N1gJNVO3wDh7nTCe+uX8FQ=="));
            prefs.edit();
            // A missing setting defaults to "acik", so notifications appear until another value is
            // stored under bildirimler.
            if (prefs.getString("bildirimler", "acik").equals("acik")) {
                NotificationChannel notificationChannel = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is of low importance. Its sound is cleared because the
                    // sound is played separately through a Ringtone below.
                    notificationChannel = new NotificationChannel("magicChannel", "magicChannel", NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setSound(null, null);
                }
                long when = System.currentTimeMillis();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Every notification uses request code 1 with flags 0, so they all share the same
                // PendingIntent that opens MainActivity.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 1, new Intent(getApplicationContext(), MainActivity.class), 0);
                notificationBuilder = new NotificationCompat.Builder(this, "magicChannel");
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(text);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(text);
                notificationBuilder.setStyle(style);
                // icon and when are written straight into the builder's mNotification, which the
                // later build() call reads when it creates the final notification.
                Notification notification = notificationBuilder.mNotification;
                notification.icon = R.drawable.chiefofknightslogo;
                notification.when = when;
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.mContentIntent = contentIntent;
                notificationBuilder.mChannelId = "magicChannel";
                notificationBuilder.mPriority = NotificationCompat.PRIORITY_LOW;
                notificationBuilder.build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // notificationChannel is null below API 26, so channel creation is guarded by
                    // the same version check. It runs before the final build and notify.
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notification = notificationBuilder.build();
                this.notification = notification;
                // notification and this.notification are the same object. defaults therefore ends
                // up as DEFAULT_VIBRATE alone, and the sound comes from the Ringtone below rather
                // than from the notification.
                notification.defaults = 0;
                this.notification.defaults = Notification.DEFAULT_VIBRATE;
                // A failure to load or play the sound is only printed, so the notification is
                // still posted.
                try {
                    Uri notificationUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.takw);
                    Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationUri);
                    ringtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The id is random from 0 to 49, so two messages that draw the same id replace
                // each other in the shade.
                notificationManager.notify(new Random().nextInt(50), this.notification);
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // resetState has an empty body, so a new token causes no action here.
        resetState();
    }

    public final void resetState() {
    }
}
