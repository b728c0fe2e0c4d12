package adsource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

/** One house ad of the remote "ProphetConfig" src_list, as Gson reads it. */
public final class AdItem implements Serializable {
    private String id;
    private String title;
    private String description;
    private String actionText;
    private String iconUrl;
    private String imageUrl;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    /** Fetches the picture off the main thread and shows it; a failed fetch leaves the view as it is. */
    public static void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) return;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
            }
        }).start();
    }

    /** Without an image cache there is nothing to warm ahead of loadImage. */
    public static void preload(String url) {
    }
}
