package app.download.pool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import kotlin.ranges.IntRange;

/** Small shared helpers: download status to list state and reason, clipboard, grid animations. */
public final class CoroutineUtils {

    /** A stored status as list state: 1 pending, 2 running, 4 paused, 8 done, 16 failed. */
    public static int toState(int status) {
        return status < 192 ? 1 : status == 192 ? 2 : status < 200 || status == 490 ? 4 : status == 200 ? 8 : 16;
    }

    /**
     * Why a download is paused or failed: 195, 196, 197 (retry, no network, Wi-Fi only) give 11, 12,
     * 13; error statuses give the 1000 codes (1001 file, 1002 HTTP code, 1004 data, 1005 redirects,
     * 1006 space, 1007 device, 1008 cannot resume, 1009 file exists, 1000 other); HTTP errors
     * keep their code.
     */
    public static int toReason(int status) {
        if (status >= 195 && status <= 197) {
            return status - 184;
        }
        if (status < 400 || status == 490) {
            return 0;
        }
        switch (status) {
            case 488: return 1009;
            case 489: return 1008;
            case 492: return 1001;
            case 493:
            case 494: return 1002;
            case 495: return 1004;
            case 497: return 1005;
            case 498: return 1006;
            case 499: return 1007;
            default: return status < 488 || status >= 500 ? status : 1000;
        }
    }

    public static void copyToClipboard(ClipboardManager clipboard, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** Moves two views vertically together over 300 ms. */
    public static AnimatorSet createTranslateAnimator(View top, View bottom, float topFrom, float topTo, float bottomFrom, float bottomTo) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(top, "translationY", topFrom, topTo),
                ObjectAnimator.ofFloat(bottom, "translationY", bottomFrom, bottomTo));
        set.setDuration(300L);
        return set;
    }

    /** A small endless tilt around the view's centre, for grid items in edit mode. */
    public static RotateAnimation createWobbleAnimator() {
        RotateAnimation tilt = new RotateAnimation(-2.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        tilt.setDuration(120L);
        tilt.setRepeatCount(Animation.INFINITE);
        tilt.setRepeatMode(Animation.REVERSE);
        return tilt;
    }

    /** The indices 0 until count. */
    public static IntRange range(int count) {
        return new IntRange(0, count - 1);
    }

    /** A site's icon key, its host; null for a URL without one. */
    public static favicon.FaviconKey faviconKey(android.net.Uri uri) {
        String host = uri.getHost();
        return host == null || host.isEmpty() ? null : new favicon.FaviconKey(host);
    }
}
