/*
 * Runs as a started service that checks the clock once a minute and posts event-reminder
 * notifications. onCreate opens the encrypted preferences and schedules a TimerTask that runs at
 * once and then every 60 seconds. Each run reads the current day and time in the Europe/Istanbul
 * zone and walks three independent if/else chains, so one tick can post up to three notifications.
 * Each match calls the static showNotification, which reads the service's preferences and
 * overwrites its builder and notification fields, so preferences must be set before the first
 * tick.
 */
package com.braravik.chiefofknights;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;


import app.storage.EncryptedPrefs;

import se.simbio.encryption.Encryption;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import androidx.core.app.NotificationCompat;

public class BildirimServis extends Service {
    /**
     * Created in onCreate. A Timer runs its tasks one after another on one background thread, so
     * showNotification calls from it never overlap.
     */
    public Timer notificationTimer;
    public byte[] ivBytes = new byte[16];
    public String secretKey = "YOUR_NOTIFICATION_CIPHER_KEY";
    public String secretSalt = "YOUR_NOTIFICATION_CIPHER_SALT";
    /**
     * Assigned in onCreate before the timer is scheduled. showNotification reads it for the on/off
     * switch.
     */
    public SharedPreferences preferences;
    /**
     * This runs during field initialization, so secretKey, secretSalt and ivBytes must stay declared
     * above it.
     */
    public Encryption cipher = Encryption.getDefault(secretKey, secretSalt, ivBytes);

    @Override
    public void onCreate() {
        getApplicationContext();
        notificationTimer = new Timer();
        // Encrypted preferences; the password and file name are decrypted at runtime
        preferences = new EncryptedPrefs(getApplicationContext(), cipher.decryptOrNull("9J2eDZw3CclFblXdOdSe9x2083zAq2tEYsId1ecs04Q="), cipher.decryptOrNull("N1gJNVO3wDh7nTCe+uX8FQ=="));
        // Each run compares exact hour and minute values, so a reminder fires only on a tick whose
        // Istanbul time falls inside that minute. The three chains below are checked one after
        // another, and each can post at most one notification.
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                // Setting the zone makes DAY_OF_WEEK, HOUR_OF_DAY and MINUTE read Istanbul
                // wall-clock time whatever the device's own zone is.
                calendar.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
                // Inside this chain the first matching branch wins. Example: Thursday 22:00
                // matches here and stops the chain, while Wednesday 22:00 fails this test and
                // reaches the castle-siege branch below.
                if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && calendar.get(Calendar.HOUR_OF_DAY)==0 && calendar.get(Calendar.MINUTE) ==30)) {
                    showNotification(BildirimServis.this, "FEZA | Juraid Mountain'e Hazır Ol!", "Yeni takılara ve elit itemlere sahip olmana 30 dakika kaldı!");

                } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && calendar.get(Calendar.HOUR_OF_DAY) == 20 && calendar.get(Calendar.MINUTE) == 30) {
                    // The "%3" fragment is added only on Sundays, so never in this Wednesday branch; the
                    // text goes straight to "etkinliğine".
                    showNotification(BildirimServis.this, "FEZA | Item Basma Yarışına Hazır Ol!", "Itemlerini hazırladın mı? UPGRADE RACE "+ (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "ve %3 Upgrade oran artışı " : "")  +"etkinliğine 30 dakika kaldı!");

                } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) {
                    showNotification(BildirimServis.this, "FEZA | Kale Kuşatması Savaşına Hazır Ol!", "Clanınla birlikte yapabileceğin müthiş savaşta yerini almayı unutma! Castle Siege War'a 30 dakika kaldı!");

                } else if (((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && calendar.get(Calendar.HOUR_OF_DAY)==0 && calendar.get(Calendar.MINUTE) ==30)) {
                    showNotification(BildirimServis.this, "FEZA | Forgotten Temple İçin Hazır Ol!", "Yalnızca 32 kişinin katılabileceği bu etkinlikte yerini almayı unutma! Forgotten Temple'a 30 dakika kaldı!");
                }



                // Second chain, independent of the first: at Thursday 22:00 it posts this reminder
                // in addition to the Juraid one above. Monday, Wednesday and Friday 22:00 reach
                // the Forgotten Temple branch, and Tuesday 22:00 reaches the last branch.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) {
                    showNotification(BildirimServis.this, "RODA | Kale Kuşatması Savaşına Hazır Ol!", "Clanınla birlikte yapabileceğin müthiş savaşta yerini almayı unutma! Castle Siege War'a 30 dakika kaldı!");

                } else if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ) && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) {
                    showNotification(BildirimServis.this, "RODA | Forgotten Temple İçin Hazır Ol!", "Yalnızca 32 kişinin katılabileceği bu etkinlikte yerini almayı unutma! Forgotten Temple'a 30 dakika kaldı!");
                } else if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY ) && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) {
                    // Only Tuesday reaches this branch, so the Sunday fragment is never added
                    // here.
                    showNotification(BildirimServis.this, "RODA | Item Basma Yarışına Hazır Ol!", "Itemlerini hazırladın mı? UPGRADE RACE "+ (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "ve %3 Upgrade oran artışı " : "")  +"etkinliğine 30 dakika kaldı!");

                }


                // Third chain, whose titles name both FEZA and RODA. Example: Sunday 22:00 builds
                // the text with "ve %3 Upgrade oran artışı " inserted after "UPGRADE RACE ", while
                // Saturday 22:00 builds it without that fragment.
                if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ) && calendar.get(Calendar.HOUR_OF_DAY) == 22 && calendar.get(Calendar.MINUTE) == 0) {
                    showNotification(BildirimServis.this, "FEZA ve RODA | Item Basma Yarışına Hazır Ol!", "Itemlerini hazırladın mı? UPGRADE RACE "+ (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "ve %3 Upgrade oran artışı " : "")  +"etkinliğine 30 dakika kaldı!");

                } else if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY  && calendar.get(Calendar.HOUR_OF_DAY) == 11 && calendar.get(Calendar.MINUTE) == 30) || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && calendar.get(Calendar.HOUR_OF_DAY) == 16 && calendar.get(Calendar.MINUTE) == 30)  || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && calendar.get(Calendar.HOUR_OF_DAY) == 20 && calendar.get(Calendar.MINUTE) == 30) ) {
                    showNotification(BildirimServis.this, "FEZA ve RODA | Upgrade Event Başlıyor!", "Itemlerinin derecelerini yükseltmeye hazır mısın? %3 Upgrade Oranı artışı etkinliğine 30 dakika kaldı!");
                }
            }
        };
        // A delay of 0 runs the first check immediately, and 60 * 1000 ms gives one check per
        // minute.
        notificationTimer.schedule(timerTask, 0, 60 * 1000);
    }

    /**
     * Static, but tied to one service instance through context. Nothing is posted unless the
     * stored "bildirimler" value equals "acik". A missing key counts as "acik", so reminders are
     * on by default.
     */
    public static void showNotification(BildirimServis context, String title, String text) {
        if (context.preferences.getString("bildirimler", "acik").equals("acik")) {

            Intent intent;
            PendingIntent pendingIntent;
            String CHANNEL_ID = "magicChannel";
            NotificationChannel channel = null;

            // Channels exist only from API 26. On older versions channel stays null and is never
            // passed on. The channel has low importance and no sound of its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID,
                        NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            // Request code 1 and flags 0 are the same on every call, so every notification opens
            // MainActivity through an equivalent PendingIntent.
            pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);

            context.notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            context.notificationBuilder.setContentTitle(title);
            context.notificationBuilder.setContentText(text);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            context.notificationBuilder.setStyle(bigTextStyle);
            // The icon, time, content intent, channel id and priority are written straight into
            // the builder's fields instead of through its setters.
            context.notificationBuilder.mNotification.icon = R.drawable.chiefofknightslogo;

            context.notificationBuilder.mNotification.when = currentTimeMillis;
            context.notificationBuilder.setAutoCancel(true);
            context.notificationBuilder.mContentIntent = pendingIntent;

            context.notificationBuilder.mChannelId = CHANNEL_ID;
            // low priority
            context.notificationBuilder.mPriority = NotificationCompat.PRIORITY_LOW;
            context.notificationBuilder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is registered before notify posts to it. Registering the same id
                // again on later calls leaves its existing importance and sound settings
                // unchanged.
                notificationManager.createNotificationChannel(channel);
            }

            context.notification = context.notificationBuilder.build();

            context.notification.defaults = 0;
            context.notification.defaults = Notification.DEFAULT_VIBRATE;
            try {
                // The sound is played by a Ringtone, apart from the silent channel. Any exception
                // from building or playing it is printed and swallowed, and the notification is
                // still posted.
                Uri defaultSoundUri = Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/2131492868");
                Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), defaultSoundUri);
                ringtone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Random rand = new Random();
            // Ids range from 0 to 49. When a drawn id is still on screen, notify replaces that
            // notification.
            int notificationId = rand.nextInt(50);
            notificationManager.notify(notificationId, context.notification);
        }
    }

    /**
     * Both are overwritten on each showNotification call and hold the most recently built
     * notification.
     */
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

}
