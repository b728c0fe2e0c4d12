/*
 * Draws a page-load bar by sizing an inner frame to a percentage of this view's width, with a
 * highlight sliding across in an endless loop. setProgress stores the value and resizes at once
 * when the width is known. Otherwise onPreDraw applies the stored value on the first draw after
 * the view is attached, then unregisters itself.
 */
package polaris.downloader.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;

import app.homegrid.TimeoutTask;

/**
 * WebView progress bar
 */
public class WebViewProgressBar extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    public final FrameLayout progressFrame;

    public final View progressHighlight;

    public final TranslateAnimation highlightAnimation;

    public int progress = 0;

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Forced left-to-right so the frame's width always grows from the left edge, even in
        // right-to-left locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LayoutInflater.from(context).inflate(LayoutRes.webview_progress_bar, this, true);
        progressFrame = findViewById(IdRes.fl_progress);
        progressHighlight = findViewById(IdRes.v_progress_highlight);
        // Moves the highlight horizontally from 2.5 of its own widths left of its place to one
        // width right, and the settings below repeat this every 1500 ms at a steady speed.
        highlightAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        highlightAnimation.setInterpolator(new LinearInterpolator());
        highlightAnimation.setDuration(1500);
        highlightAnimation.setRepeatMode(Animation.RESTART);
        highlightAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onPreDraw() {
        // The width stays untouched until progress is above 0 and the view has been measured.
        if (progress > 0 && getWidth() > 0) {
            progressFrame.getLayoutParams().width = getWidth() * progress / 100;
            progressFrame.requestLayout();
        }
        // Removed after one pass so the stored progress is applied once per attach, and returning
        // true lets the frame draw.
        getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    /**
     * Set current progress, range from 0 to 100
     *
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        if (this.progress != progress) {
            if (progress == 100) {
                // Reaching 100 posts a TimeoutTask to run 100 ms later.
                postDelayed(new TimeoutTask(this, 24), 100);
            }
            this.progress = progress;
            if (getWidth() > 0) {
                // Uses integer math, so a 1080 px bar at 37 gets 1080 * 37 / 100 = 399 px.
                progressFrame.getLayoutParams().width = getWidth() * progress / 100;
                progressFrame.requestLayout();
            }
            // The highlight is shown and animated only on the first positive value while it is not
            // yet visible.
            if (progress > 0 && progressHighlight.getVisibility() != View.VISIBLE) {
                progressHighlight.setVisibility(View.VISIBLE);
                progressHighlight.startAnimation(highlightAnimation);
            }
        }
    }

}
