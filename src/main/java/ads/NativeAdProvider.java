/*
 * Loads a Google Mobile Ads native ad and builds a view for it. load configures an AdLoader: its
 * NativeAdLoadedListener stores the ad in nativeAd, and its AdEventListener handles failures and
 * clicks. createView inflates the layout named by AdViewConfig inside a NativeAdView and fills the
 * headline, body, call to action and icon from nativeAd. It shows either the first image or the
 * media view and registers each view with the NativeAdView. The getters and createView all read
 * nativeAd, so they need a successful load first.
 */
package ads;

import adview.AdViewConfig;
import app.events.AdLoadCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class NativeAdProvider extends AbstractAdProvider {
    public NativeAd nativeAd;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getKey() {
        return "adm";
    }

    @Override
    public final View createView(Context ctx, AdViewConfig viewConfig) {
        NativeAdView nativeAdView;
        ImageView bgView;
        TextView headline;
        TextView body;
        TextView callToAction;
        MediaView mediaView = null;
        ImageView adImage = null;

        View adView = null;
        nativeAdView = new NativeAdView(ctx);
        try {
            // Inflated with nativeAdView as parent but not attached to it, so adView gets
            // FrameLayout layout params, which the margin transfer below casts. Any inflation
            // failure yields null.
            adView = LayoutInflater.from(ctx).inflate(viewConfig.layoutId, nativeAdView, false);
        } catch (Exception ignored) {
        }

        if (adView == null) return null;

        // Icon
        bgView = adView.findViewById(viewConfig.iconId);

        // Title
        headline = adView.findViewById(viewConfig.titleId);
        if (headline != null) headline.setText(getHeadline());

        // Description
        body = adView.findViewById(viewConfig.subtitleId);
        if (body != null) {
            body.setText(nativeAd.getBody() != null ? nativeAd.getBody().toString() : null);
        }

        //LL action
        callToAction =  adView.findViewById(viewConfig.ctaTextId);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction() != null
                    ? nativeAd.getCallToAction().toString() : null);
        }

        adView.findViewById(viewConfig.advertiserId);

        // Media: either a MediaView or a plain ImageView
        View mediaCtrl = adView.findViewById(viewConfig.coverLayoutId);
        if (mediaCtrl instanceof MediaView) {
            mediaView = (MediaView) mediaCtrl;
        } else if (mediaCtrl instanceof ImageView) {
            adImage  = (ImageView) mediaCtrl;
        }

        // Fallback media view id
        if (mediaView == null &&  viewConfig.mediaFallbackId != -1) {
            mediaView = adView.findViewById(viewConfig.mediaFallbackId);
        }

        // Swap in a media view that keeps a 16:9 aspect ratio
        if (mediaView instanceof MediaView) {
            ViewGroup parent = (ViewGroup) mediaView.getParent();
            int index = parent.indexOfChild(mediaView);
            ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();
            int mediaId = mediaView.getId();
            parent.removeView(mediaView);
            mediaView = new AspectRatioMediaView(mediaView.getContext());
            mediaView.setId(mediaId);
            parent.addView(mediaView, index, mediaParams);

            // Let images inside the media view adjust their bounds
            if (mediaView != null) {
                mediaView.setOnHierarchyChangeListener(new ImageAdjustListener());
            }
        }
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setMediaView(mediaView);
        // The MediaContent, which is a Google Mobile Ads SDK-specific container for video and image
        // assets, must be shown in your app by setting it to a MediaView included in your UI.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        // The image path is taken only when there is no video and at least one image. An ad with
        // neither falls through to the media view path.
        boolean noVideo = !vc.hasVideoContent() && nativeAd.getImages() != null
                && nativeAd.getImages().size() != 0;
        if (noVideo) {
            // no vid
            List<NativeAd.Image> adImgs = nativeAd.getImages();
            try {
                // Hides the media view and shows the first image in the plain ImageView. If the
                // layout has no such ImageView, no media is shown.
                if (mediaView != null) mediaView.setVisibility(View.GONE);
                if (adImage != null) {
                    adImage.setVisibility(View.VISIBLE);
                    nativeAdView.setImageView(adImage);
                    adImage.setImageDrawable(adImgs.get(0).getDrawable());
                }
            } catch (Exception ignored) {
            }
        } else {
            //have vid
            if (mediaView != null) {
                mediaView.setVisibility(View.VISIBLE);
                nativeAdView.setMediaView(mediaView);
            }

            if (adImage != null) {
                adImage.setVisibility(View.GONE);
            }
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoEndListener());
        }

        // Icon
        if (bgView != null) {
            nativeAdView.setIconView(bgView);
            // The icon view is hidden when the ad has no icon. The cast assumes the icon id names
            // an ImageView.
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon()
                        .getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        // Native ads are counted each time a view is built, because show does nothing for them.
        showCount++;

        // Wrap layout native in parent layout, transfer native layout margin to parent view
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String nativeMsg = adView.toString();
        // The layout's margins move to the wrapper. For example, a root with a left margin of 8
        // leaves the NativeAdView with match-parent FrameLayout params and a left margin of 8,
        // while the root's margin becomes 0, so the spacing is not applied twice.
        ViewGroup.MarginLayoutParams nativeAdParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
        if (nativeAdParams != null) {
            // Create new params of type FrameLayout.LayoutParams with initial nativeAdParams margins
            parentParams.setMargins(nativeAdParams.leftMargin, nativeAdParams.topMargin,
                    nativeAdParams.rightMargin, nativeAdParams.bottomMargin);
            // Transfer Native params to Parent
            nativeAdView.setLayoutParams(parentParams);
            // set Native margins to zero
            nativeAdParams.setMargins(0, 0, 0, 0);
        }

        nativeAdView.addView(adView);
        // Bound after every asset view is registered and adView is attached, so the ad is tied to
        // the final view tree.
        nativeAdView.setNativeAd(nativeAd);
        return nativeAdView;

    }

    @Override
    public final String getImageUrl() {
        // Returns the first image's URI, or null when the ad has no images.
        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
            return nativeAd.getImages().get(0).getUri().toString();
        } else return null;
    }

    @Override
    public final String getIconUrl() {
        if (nativeAd.getIcon() == null) return null;
        return nativeAd.getIcon().getUri().toString();
    }

    @Override
    public final String getHeadline() {
        // createView also uses this for the title, so a missing headline shows as empty text.
        return nativeAd.getHeadline() != null ? nativeAd.getHeadline().toString() : null;
    }

    @Override
    public final void load(Context context, AdLoadCallback adCallback) {
        long currTime = System.currentTimeMillis();
        this.adCallback = adCallback;
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        builder.forNativeAd(new NativeAdLoadedListener(this));
        // Video starts muted and at most one image is requested, which fits createView showing
        // only the first image.
        VideoOptions video = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions nat = new NativeAdOptions.Builder()
                .setVideoOptions(video)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(false)
                .build();
        builder.withNativeAdOptions(nat);
        // Failures and clicks arrive through AdEventListener; successes arrive through the
        // NativeAdLoadedListener above.
        builder.withAdListener(new AdEventListener(this));
        AdLoader loader = builder.build();

        AdRequest adRequest = new AdRequest.Builder().build();
        loader.loadAd(adRequest);
        // Armed after the request is sent. It is cancelled by a failure or by an accepted ad.
        scheduleTimeout();
    }

    @Override
    public final void onLoadFailed() {
        if (adCallback != null) adCallback.onAdFailed();
    }

    public NativeAdProvider(String unitId, String placement) {
        super(unitId, placement);
    }
}
