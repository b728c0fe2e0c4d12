/*
 * Builds low-importance notification channels: a silent downloads channel and an incognito
 * channel, plus a helper that turns off the badge and sound of a given channel.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import polaris.downloader.BrowserApp;
import polaris.downloader.support.StringRes;

/** The "download_notify" channel the download notifications post to. */
public final class NotificationChannels {
    public static NotificationChannel createChannel() {
        NotificationChannel channel = new NotificationChannel("download_notify",
                BrowserApp.instance.getString(StringRes.download_channel_name), NotificationManager.IMPORTANCE_LOW);
        // Passing null for both the sound and its attributes turns sound off for this channel.
        channel.setSound(null, null);
        return channel;
    }

    /** The incognito channel; description is shown as its name. */
    public static NotificationChannel createChannel(String description) {
        return new NotificationChannel("channel_incognito", description, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * These settings change only the channel object, so they count only if it is configured before
     * being created with the NotificationManager.
     */
    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.setSound(null, null);
    }
}
