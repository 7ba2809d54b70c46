/* Stand-in (stubs/) for the obfuscated support library, which cannot be had: a notification
 * builder and its inbox style, handing on to android.app.Notification. */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Wraps the platform Notification.Builder in chainable setters, and f wraps a platform InboxStyle
 * whose lines d.a(f) passes on to the builder; a() then builds the notification.
 */
public class v {
    public static class d {
        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d c(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d b(CharSequence subText) {
            builder.setSubText(subText);
            return this;
        }

        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public d a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public d a(long when) {
            builder.setWhen(when);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d b(int number) {
            builder.setNumber(number);
            return this;
        }

        public d a(f style) {
            builder.setStyle(style.style);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }

    public static class f {
        final Notification.InboxStyle style = new Notification.InboxStyle();

        public f a(CharSequence line) {
            style.addLine(line);
            return this;
        }
    }
}
