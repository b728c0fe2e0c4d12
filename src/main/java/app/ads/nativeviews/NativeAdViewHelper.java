/*
 * Collects many unrelated callbacks in one class whose behavior is picked by the int kind fixed at
 * construction. These include binder adapters for remote creators, finalizer class lookup,
 * transition fit, mask and fade math, ViewPager2 page transformers and a GIF resource encoder. The
 * shared creatorZero and creatorOne instances are handed to zzs.zza by the native ad delegate
 * providers, which makes zza_4 adapt the returned binder for kind 0 or 1. The static helpers use
 * no instance state: extractHost reduces a URL to its host, and deleteSpanAround removes whole
 * emoji spans around a cursor using the two code-point walkers.
 */
package app.ads.nativeviews;


import android.content.Context;
import android.graphics.RectF;
import android.os.IBinder;
import android.os.IInterface;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.bumptech.glide.load.engine.Resource;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzbgi;
import com.google.android.gms.internal.play_billing.j0_2;
import com.google.common.base.FinalizableReferenceQueue;
import com.google.common.base.internal.Finalizer;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import fit.FitResult;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import io.reactivex.functions.Consumer;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import layout.LayoutInfo;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import loader.FinalizerLoader;
import androidx.viewpager2.widget.ViewPager2;
import transition.FadeEvaluator;
import transition.FitEvaluator;
import transition.TransitionMath;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

public final class NativeAdViewHelper implements zzq, FadeEvaluator, FitEvaluator, SupportSQLiteOpenHelper.Factory, FinalizerLoader,
    ResourceEncoder, ViewPager2.PageTransformer, RewardItem, Lifecycle, Consumer,
    com.android.billingclient.api.AcknowledgePurchaseResponseListener {

    public static final NativeAdViewHelper creatorZero = new NativeAdViewHelper(0);
    public static final NativeAdViewHelper creatorOne = new NativeAdViewHelper(1);
    public static final NativeAdViewHelper creatorTwo = new NativeAdViewHelper(2);
    public static NativeAdViewHelper sharedInstance;
    /**
     * Each switching method tests this value; the cases used are 0, 1, 3, 4, 5, 7, 10, 17 and 18,
     * and any other value takes that method's default branch.
     */
    public final int kind;

    /**
     * Extracts the host from a URL, removing "www." if present.
     * When the URL has no host, the URL cut at its first path slash is returned.
     */
    public static String extractHost(String url) throws URISyntaxException {
        String normalizedUrl = url;

        // Find the first '/' searching from index 8 and cut the URL there.
        int firstSlashIndex = url.indexOf('/', 8);
        if (firstSlashIndex != -1) {
            int endIndex = firstSlashIndex;
            if (endIndex < 0) {
                throw new IllegalArgumentException(
                    "Requested character count " + endIndex + " is less than zero.");
            }
            int length = url.length();
            int clampedEnd = Math.min(endIndex, length);
            normalizedUrl = url.substring(0, clampedEnd);
        }

        // Extract the host and strip a leading "www." if present.
        String host = new URI(normalizedUrl).getHost();
        // getHost() is null for input without a scheme and authority, and in that case the cut URL
        // itself is returned.
        if (host != null) {
            if (host.startsWith("www.")) {
                normalizedUrl = host.substring(4);
            } else {
                normalizedUrl = host;
            }
        }
        return normalizedUrl;
    }

    public NativeAdViewHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object zza_4(Object binder) {
        // Adapts the binder to the interface this kind expects: kind 0 goes through zzbgc.zzb,
        // kind 1 through zzbgi.zzb, and every other kind yields a zzby or null.
        switch (this.kind) {
            case 0:
                return zzbgc.zzb((IBinder) binder);
            case 1:
                return zzbgi.zzb((IBinder) binder);
            default: {
                IBinder iBinder = (IBinder) binder;
                zzby adManagerCreator;
                // A null binder gives null. Otherwise queryLocalInterface returns the in-process
                // object when one is registered under this descriptor, and that object is reused
                // if it is already a zzby; any other binder is wrapped in a new zzby.
                if (iBinder == null) {
                    adManagerCreator = null;
                } else {
                    IInterface icbinder = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                    if (icbinder instanceof zzby) {
                        adManagerCreator = (zzby) icbinder;
                    } else {
                        adManagerCreator = new zzby(iBinder);
                    }
                }
                return adManagerCreator;
            }
        }
    }

    /**
     * Deletes the emoji spans touched by the range around a collapsed selection.
     * The range is widened to cover every {@link EmojiSpan} inside it before deleting.
     *
     * @param inputConnection    input connection used to batch the edit
     * @param editable           Editable with spans and text
     * @param spanDeleteMode     number of characters (or code points) before the cursor
     * @param length             number of characters (or code points) after the cursor
     * @param textDeleteInSpan   whether the counts are code points instead of chars
     * @return true if an emoji span range has been deleted; false otherwise
     */
    public static boolean deleteSpanAround(InputConnection inputConnection,
                                           Editable editable, int spanDeleteMode, int length, boolean textDeleteInSpan) {
        // Negative counts and a missing editable or input connection end the call before the
        // selection is read.
        if ((editable == null)
                || (inputConnection == null)
                || (spanDeleteMode < 0)
                || (length < 0)) {
            return false;
        }
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled; a real selection or no selection returns false
        // without editing.
        if ((selStart == -1) || (selEnd == -1) || (selStart != selEnd)) {
            return false;
        }
        int leftLength;
        // In code-point mode each walker returns -1 on an out-of-range start or an unpaired
        // surrogate, and that aborts the deletion.
        if (textDeleteInSpan) {
            leftLength = moveFromPosByUnitLeft(Math.max(spanDeleteMode, 0), editable, selStart);
            selEnd = moveFromPosByUnitRight(Math.max(length, 0), editable, selEnd);
            if ((leftLength == -1) || (selEnd == -1)) {
                return false;
            }
        } else {
            // In char mode the range is clamped to the text. Example: with the cursor at 4 in "ab"
            // plus a two-char emoji, one char before gives the range 3 to 4.
            leftLength = Math.max(selStart - spanDeleteMode, 0);
            selEnd = Math.min(selEnd + length, editable.length());
        }
        // Continuing the example, the emoji span covering 2 to 4 widens the range to 2 to 4, so
        // the whole surrogate pair is deleted rather than half of it.
        EmojiSpan[] spans = editable.getSpans(leftLength, selEnd, EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Each span can only grow the range, to its earliest start and latest end across
                // all spans found.
                leftLength = Math.min(spanStart, leftLength);
                selEnd = Math.max(spanEnd, selEnd);
            }
            int finalStart = Math.max(leftLength, 0);
            int finalEnd = Math.min(selEnd, editable.length());
            // Wrapping the delete in a batch edit lets the input connection see the removal as one
            // change.
            inputConnection.beginBatchEdit();
            editable.delete(finalStart, finalEnd);
            inputConnection.endBatchEdit();
            return true;
        }
        // When no EmojiSpan touches the range, nothing is deleted, not even plain characters, and
        // false is returned.
        return false;
    }

    /**
     * Moves left from {@code from} by the given number of code points.
     * Returns -1 for an invalid start or an unpaired surrogate, 0 when the text start is reached.
     */
    private static int moveFromPosByUnitLeft(int numCodePoints, CharSequence text, int from) {
        int textLength = text.length();
        if (from < 0 || textLength < from || numCodePoints < 0) {
            return -1;
        }
        // Walks backwards one char at a time and counts a code point only when a full pair or a
        // single non-surrogate char is passed. Example: in "a" plus a surrogate pair, starting at
        // 3 with a count of 1, index 2 is the low half, index 1 the high half, and the result is
        // 1.
        int index = from;
        int remaining = numCodePoints;
        boolean waitingHighSurrogate = false;
        while (true) {
            if (remaining == 0) {
                return index;
            }
            index--;
            if (index < 0) {
                // Running past the start with counts left clamps to 0, unless the walk stopped
                // between the halves of a pair.
                return waitingHighSurrogate ? -1 : 0;
            }
            char c = text.charAt(index);
            if (waitingHighSurrogate) {
                if (!Character.isHighSurrogate(c)) {
                    return -1;
                }
                waitingHighSurrogate = false;
                remaining--;
            } else if (!Character.isSurrogate(c)) {
                remaining--;
            } else if (Character.isHighSurrogate(c)) {
                // A high surrogate read first, going left, has no low partner after it, so it is
                // unpaired.
                return -1;
            } else {
                waitingHighSurrogate = true;
            }
        }
    }

    /**
     * Moves right from {@code from} by the given number of code points.
     * Returns -1 for an invalid start or an unpaired surrogate, the text length when the end is reached.
     */
    private static int moveFromPosByUnitRight(int numCodePoints, CharSequence text, int from) {
        int textLength = text.length();
        if (from < 0 || textLength < from || numCodePoints < 0) {
            return -1;
        }
        // Mirror of the left walk. Example: in "a" plus a surrogate pair, starting at 1 with a
        // count of 1, index 1 is the high half, index 2 the low half, and the result is 3.
        int index = from;
        int remaining = numCodePoints;
        boolean waitingLowSurrogate = false;
        while (true) {
            if (remaining == 0) {
                return index;
            }
            if (index >= textLength) {
                // Reaching the end with counts left clamps to the text length, unless the walk
                // stopped between the halves of a pair.
                return waitingLowSurrogate ? -1 : textLength;
            }
            char c = text.charAt(index);
            if (waitingLowSurrogate) {
                if (!Character.isLowSurrogate(c)) {
                    return -1;
                }
                remaining--;
                index++;
                waitingLowSurrogate = false;
            } else if (!Character.isSurrogate(c)) {
                remaining--;
                index++;
            } else if (Character.isLowSurrogate(c)) {
                return -1;
            } else {
                index++;
                waitingLowSurrogate = true;
            }
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {

    }

    @Override
    public void addListener(LifecycleListener listener) {
        // onStart is called at once and no reference is kept, so removeListener has nothing to
        // remove.
        listener.onStart();
    }

    @Override
    public void accept(Object o) {
        // Errors passed here are ignored.
    }

    /**
     * Logs the acknowledged purchase.
     * @param purchase            billing result to log; nothing is logged when null
     */
    public static void logAcknowledgedPurchase(com.android.billingclient.api.BillingResult purchase) {
        if (purchase == null) {
            return;
        }
        // Logs the response code at error level under the BillingManager tag.
        Log.e("BillingManager", "acknowedgePurchase:  " + purchase.getResponseCode());
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        logAcknowledgedPurchase(result);
    }

    @Override
    public Class loadFinalizer() {
        // Kind 10 returns Finalizer directly. Every other kind looks it up by name through the
        // system class loader and returns null if that loader is null, access to it is refused, or
        // the class is absent.
        switch (this.kind) {
            case 10: {
                // Finalizer's logger is fetched before its class is returned.
                Logger finalizerLogger = Logger.getLogger(Finalizer.class.getName());
                return Finalizer.class;
            }
            default: {
                Class finalizerClass = null;
                ClassLoader systemClassLoader;
                try {
                    systemClassLoader = ClassLoader.getSystemClassLoader();
                    if (systemClassLoader == null) {
                        return finalizerClass;
                    }
                } catch (SecurityException e) {
                    // A refused loader is reported at info level under the
                    // FinalizableReferenceQueue logger before null is returned.
                    Logger.getLogger(FinalizableReferenceQueue.class.getName()).info("Not allowed to access system class loader.");
                    return finalizerClass;
                }
                try {
                    finalizerClass = systemClassLoader.loadClass("com.google.common.base.internal.Finalizer");
                } catch (ClassNotFoundException e) {
                    // Not on the system class path; null is returned.
                }
                return finalizerClass;
            }
        }
    }

    /** Opens the configuration's database with the framework SQLite helper. */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The framework helper class is internal to the library; its public factory builds it.
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE matches encode below, which writes the GIF's original bytes rather than decoded
        // frames.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        // Every instance reports an amount of 1, whatever its kind.
        return 1;
    }

    @Override
    public FitResult evaluateFit(
            float scale,
            float viewAspectRatio,
            float parentAspectRatio,
            float childAspectRatio,
            float maxTranslationX,
            float maxTranslationY,
            float shadowPadding) {
        // Kind 7 takes one value from TransitionMath.lerp over childAspectRatio and
        // maxTranslationY, and divides it by each of them to get scaleX and scaleY. For example,
        // 50 from 100 and 200 gives 0.5 and 0.25. The default branch does the same with
        // maxTranslationX and shadowPadding. A zero divisor gives infinity or NaN, not an
        // exception.
        switch (this.kind) {
            case 7: {
                float translationX = TransitionMath.lerp(childAspectRatio, maxTranslationY, viewAspectRatio, parentAspectRatio, scale, true);
                float scaleX = translationX / childAspectRatio;
                float scaleY = translationX / maxTranslationY;

                // The lerp result appears twice, and the remaining two values are scaled by scaleX
                // and scaleY respectively.
                return new FitResult(
                        scaleX,
                        scaleY,
                        translationX,
                        maxTranslationX * scaleX,
                        translationX,
                        shadowPadding * scaleY);
            }

            default: {
                float translationY = TransitionMath.lerp(maxTranslationX, shadowPadding, viewAspectRatio, parentAspectRatio, scale, true);
                float scaleX = translationY / maxTranslationX;
                float scaleY = translationY / shadowPadding;

                return new FitResult(
                        scaleX,
                        scaleY,
                        childAspectRatio * scaleX,
                        translationY,
                        maxTranslationY * scaleY,
                        translationY);
            }
        }
    }

    @Override
    public boolean shouldMaskStartBounds(FitResult fitResult) {
        // Kind 7 compares heights and every other kind compares widths, matching the edge that
        // applyMask trims.
        switch (this.kind) {
            case 7:
                return fitResult.startHeight > fitResult.endHeight;

            default:
                return fitResult.startWidth > fitResult.endWidth;
        }
    }

    @Override
    public void applyMask(RectF rectF, float scale, FitResult fitResult) {
        switch (this.kind) {
            case 7: {
                // Kind 7 trims only the bottom, by the full height difference times scale.
                float heightDiff = Math.abs(fitResult.endHeight - fitResult.startHeight);
                rectF.bottom -= heightDiff * scale;
                break;
            }

            default: {
                // The default branch splits the width difference across both sides. Example:
                // widths 100 and 60 at scale 0.5 move left and right in by 10 each.
                float widthDiff = Math.abs(fitResult.endWidth - fitResult.startWidth) / 2.0f;
                rectF.left += widthDiff * scale;
                rectF.right -= widthDiff * scale;
                break;
            }
        }
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        boolean isEncodeSuccess = false;
        // The resource must hold a GifDrawable. The GIF's original bytes are written as they are,
        // without re-encoding frames.
        GifDrawable gifContent = (GifDrawable) ((Resource) resource).get();
        try {
            ByteBufferUtil.toFile(gifContent.getBuffer(), file);
            isEncodeSuccess = true;
        } catch (IOException exception) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }

        // Returns false only when ByteBufferUtil.toFile throws IOException. A resource that holds
        // no GifDrawable throws ClassCastException instead.
        return isEncodeSuccess;
    }

    @Override
    public void transformPage(View view, float position) {
        switch (this.kind) {
            // Position is the page's offset in page widths: 0 is centered and -1 and 1 are one
            // page to either side. Pages at or left of center are reset to normal. Pages in (0, 1]
            // fade and shrink toward 0.75 while the negative translation holds them in place.
            // Example: 0.5 gives alpha 0.5, a shift of half a page left and a scale of 0.875.
            case 17: {
                float pageWidth = view.getWidth();

                // Outside [-1, 1] only alpha is set, so the other properties keep whatever they
                // last had.
                if (position < -1) { // [-Infinity,-1)
                    view.setAlpha(0);
                } else if (position <= 0) {
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);
                } else if (position <= 1) {
                    view.setAlpha(1 - position);
                    view.setTranslationX(pageWidth * -position);
                    float scaleFactor = 0.75f + (1 - 0.75f) * (1 - Math.abs(position));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else {
                    view.setAlpha(0);
                }
                break;
            }

            case 18:
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setScaleY(0.9f);
                } else if (position <= 1) { // [-1,1]
                    // Height scales from 0.9 at either side up to 1 at center. For example, a
                    // position of 0.5 gives 0.95.
                    view.setScaleY(0.9f + (1 - 0.9f) * (1 - Math.abs(position)));
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setScaleY(0.9f);
                }
                break;

            default: {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();

                Log.e("TAG", view + " , " + position);

                // The negated comparison also sends NaN positions to the hidden branch.
                if (position < -1 || !(position <= 1)) {
                    view.setAlpha(0);
                } else {
                    // Scale falls from 1 at center to a floor of 0.85 from a position of 0.15
                    // onward. Example: at 0.1 the scale is 0.9, and each margin is 5% of the page
                    // size.
                    float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    if (position < 0) {
                        // The shift pulls the shrunken page back toward center by the horizontal
                        // margin, less half the vertical margin, in the direction of its side.
                        view.setTranslationX(horzMargin - vertMargin / 2);
                    } else {
                        view.setTranslationX(-horzMargin + vertMargin / 2);
                    }

                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);

                    // Alpha maps the scale range 0.85 to 1 onto 0.5 to 1. Example: a scale of 0.9
                    // gives about 0.667.
                    view.setAlpha(0.5f + (((scaleFactor - 0.85f) / (1 - 0.85f)) * (1 - 0.5f)));
                }
                break;
            }
        }
    }

    @Override
    public n0_2 evaluateFade(float scale, float leftWidth, float rightWidth) {
        // Each case builds an n0_2 from two ints and a flag. Kind 3 keeps the first at 255 and
        // takes the second from lerpInt with the pair 0 and 255. Kind 4 reverses this with the
        // pair 255 and 0 and a false flag. Kind 5 computes both values over the same range with
        // opposite pairs.
        switch (this.kind) {

            case 3: {
                int startColor = TransitionMath.lerpInt(leftWidth, rightWidth, scale, 0, 255);
                return new n0_2(
                        255,
                        startColor,
                        true);
            }

            case 4: {
                int endColor = TransitionMath.lerpInt(leftWidth, rightWidth, scale, 255, 0);
                return new n0_2(
                        endColor,
                        255,
                        false);
            }

            case 5: {
                int startColor = TransitionMath.lerpInt(leftWidth, rightWidth, scale, 255, 0);
                int endColor = TransitionMath.lerpInt(leftWidth, rightWidth, scale, 0, 255);
                return new n0_2(startColor, endColor, false);
            }

            default: {
                // middleWidth comes from j0_2.d. The first value is computed over leftWidth to
                // middleWidth and the second over middleWidth to rightWidth, so the two change
                // over separate parts of the range.
                float middleWidth =
                        j0_2.d(rightWidth, leftWidth, 0.35f, leftWidth);
                int startColor = TransitionMath.lerpInt(leftWidth, middleWidth, scale, 255, 0);
                int endColor = TransitionMath.lerpInt(middleWidth, rightWidth, scale, 0, 255);
                return new n0_2(startColor, endColor, false);
            }
        }
    }

    public int getCount(Object layout) {
        // The argument must be a LayoutInfo; anything else throws ClassCastException, and the same
        // holds in isReady.
        return ((LayoutInfo) layout).count;
    }

    public boolean isReady(Object layout) {
        return ((LayoutInfo) layout).ready;
    }
}
