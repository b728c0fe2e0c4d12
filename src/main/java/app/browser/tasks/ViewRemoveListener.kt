/*
 * Removes a view from the activity's root view once its animation ends, by taking the
 * ObjectAnimator's target; the start, repeat and cancel callbacks do nothing.
 */
package app.browser.tasks

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import polaris.downloader.browser.activity.BrowserActivity

class ViewRemoveListener(val activity: BrowserActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        val target = (animation as ObjectAnimator).target
        activity.mRootView?.removeView(target as View)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
