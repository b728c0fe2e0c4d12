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
        channel.setSound(null, null);
        return channel;
    }
}
