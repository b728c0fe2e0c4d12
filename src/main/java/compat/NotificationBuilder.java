/*
 * Collects notification settings in public fields and in the Notification's icon, when and flags,
 * then turns them into a NotificationCompat notification in one build() call; of the flags, only
 * ongoing and auto-cancel are carried over.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder with open fields: the caller sets notification.icon, channelId, texts and
 * flags, and build() hands them to NotificationCompat.Builder.
 */
public class NotificationBuilder {
    public final Context context;
    public String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The time is set at construction, so a builder used later keeps that time unless when is
        // reset.
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitLength(CharSequence text) {
        // For example, a 6000-character text is cut to its first 5120 characters, while null and
        // shorter texts come back unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setFlag(int mask, boolean value) {
        // Sets or clears only the bits in mask; for example, setFlag(FLAG_AUTO_CANCEL, false)
        // leaves FLAG_ONGOING_EVENT as it was.
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon).setWhen(notification.when).setContentTitle(contentTitle)
                .setContentText(contentText).setContentIntent(contentIntent).setColor(color)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return builder.build();
    }
}
