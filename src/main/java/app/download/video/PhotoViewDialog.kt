/*
 * Shows a list of images full-screen in a swipeable pager, with a position counter and share,
 * delete and back buttons. The constructor inflates the layout, wires the buttons to
 * PreviewActionListener with codes 0, 1 and 2, attaches an ImagePagerAdapter and a page listener,
 * and requests an interstitial ad. onCreate then sets that view as the content and sizes the
 * window to the display. The images, pager, adapter, counter and page count are public fields, so
 * ActionRunner can remove the current image and refresh the counter after a delete.
 */
package app.download.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import ads.AdManager
import gallery.Pool
import polaris.downloader.support.IdRes
import polaris.downloader.support.LayoutRes
import polaris.downloader.support.StyleRes
import polaris.downloader.view.ShowImagesViewPager

class PhotoViewDialog(
    @JvmField val activity: Activity, @JvmField val imageUrls: List<Any>, firstIndex: Int,
) : Dialog(activity, StyleRes.photoViewDialog) {
    @JvmField val rootView: View?
    @JvmField val counterView: TextView?
    @JvmField val viewPager: ShowImagesViewPager
    @JvmField val adapter: ImagePagerAdapter
    /**
     * Total image count shown after the slash in the counter; ActionRunner lowers it after each
     * delete.
     */
    @JvmField var currentPage: Int

    companion object {
        @JvmField
        val FIRST_INDEX = 0
    }

    init {
        var index: Int = firstIndex
        // An out-of-range start index, such as 7 for 3 images, falls back to the first image.
        if (index < 0 || index >= imageUrls.size) {
            index = FIRST_INDEX
        }
        rootView = View.inflate(activity, LayoutRes.dialog_view_photo, null)
        counterView = rootView?.findViewById<TextView>(IdRes.numbers)
        viewPager = rootView?.findViewById<View>(IdRes.vp_images) as ShowImagesViewPager
        ArrayList<Any>()
        rootView?.findViewById<View>(IdRes.share)?.setOnClickListener(PreviewActionListener(this, 0))
        rootView?.findViewById<View>(IdRes.delete)?.setOnClickListener(PreviewActionListener(this, 1))
        rootView?.findViewById<View>(IdRes.back)?.setOnClickListener(PreviewActionListener(this, 2))
        setOnDismissListener(AdDismissListener(this, 0))
        val cli = Pool(13)
        this.adapter = ImagePagerAdapter().apply {
            items = imageUrls
            this.context = this@PhotoViewDialog.activity
            imageLoader = cli
        }
        this.viewPager.setAdapter(this.adapter)
        this.viewPager.setOnPageChangeListener(PageChangeListener(this))
        this.viewPager.currentItem = index
        this.currentPage = this.imageUrls.size
        // The counter is 1-based, so starting at index 2 of 5 images shows 3/5.
        this.counterView!!.text = "${(index + 1).toString()}/${this.currentPage}"
        // The ad is requested while the dialog is being built, before it is shown.
        AdManager.getInstance(activity, "slot_video_InterstitialAd").loadAds(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView!!)
        val window = window
        val wl = window?.getAttributes()
        // Zeroed offsets together with the centred gravity below keep the full-size window from
        // being shifted.
        wl?.x = 0
        wl?.y = 0
        val c: Context = activity
        // Stretch the dialog over the full screen
        if (wl != null) {
            val metrics = DisplayMetrics()
            (c.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            wl.width = metrics.widthPixels
        }
        if (wl != null) {
            val metrics = DisplayMetrics()
            (c.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            wl.height = metrics.heightPixels
        }
        wl?.gravity = Gravity.CENTER
        window?.setAttributes(wl)
    }
}
