// Stand-in for androidx.core's NotificationCompat (not served): Builder builds through android.app.Notification.Builder
// with a channel id; BigTextStyle carries the big text.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static final int PRIORITY_LOW = -1;

    public static class BigTextStyle {
        CharSequence bigText;

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }
    }

    public static class Builder {
        /** The code sets icon and when on it before building. */
        public Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public String mChannelId;
        public int mPriority;

        private final Context context;
        private CharSequence title;
        private CharSequence text;
        private BigTextStyle style;
        private boolean autoCancel;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.mChannelId = channelId;
            this.mNotification.when = System.currentTimeMillis();
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            this.style = style;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /**
         * Unlike androidx, whose build() also copies mNotification's other fields (flags, sound,
         * vibration, icon level and more), this one passes on only the fields set here plus
         * mNotification's when and icon, so anything else set on mNotification is dropped.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, mChannelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(autoCancel)
                    .setPriority(mPriority)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon);
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
            }
            return builder.build();
        }
    }
}
