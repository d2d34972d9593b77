// Stand-in for androidx.core's NotificationCompat.Builder (obfuscated as b.f.b.h), building through
// android.app.Notification.Builder with a channel id.
package b.f.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class h {
    /** mNotification: the code sets icon and when on it before building. */
    public Notification r = new Notification();
    /** contentIntent */
    public PendingIntent f;
    /** channelId */
    public String p;
    /** priority */
    public int i;

    private final Context context;
    private CharSequence title;
    private CharSequence text;
    private g_2 style;
    private boolean autoCancel;

    public h(Context context, String channelId) {
        this.context = context;
        this.p = channelId;
        this.r.when = System.currentTimeMillis();
    }

    /** setContentTitle */
    public h e(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setContentText */
    public h d(CharSequence text) {
        this.text = text;
        return this;
    }

    /** setStyle */
    public h g(g_2 style) {
        this.style = style;
        return this;
    }

    /** setAutoCancel */
    public h c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, p)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setAutoCancel(autoCancel)
                .setPriority(i)
                .setWhen(r.when)
                .setSmallIcon(r.icon);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        return builder.build();
    }
}
