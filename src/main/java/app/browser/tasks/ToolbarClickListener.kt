/*
 * Dispatches toolbar clicks by the integer action fixed at construction, so one listener class
 * serves several buttons. Action 0 opens or closes the drawer, 1 handles the remove-ads button, 2
 * handles the download icon and 3 opens the help screen; any other value returns to the home page.
 * The download branch first reads a view tag for the sniff state. When that is off, it derives a
 * redirect string from the current tab's URL and picks between a restriction dialog and a no-video
 * dialog. Dialog buttons and cancels go through small listener objects that take an index to tell
 * their callers apart.
 */
package app.browser.tasks

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.z_2
import androidx.drawerlayout.widget.DrawerLayout
import app.download.video.ActionClickListener
import app.download.video.ActionHolder
import app.download.video.CancelCallback
import app.download.video.DialogUtils
import app.util2.AppUtils
import com.google.android.gms.internal.ads.g9_2
import com.google.android.gms.internal.play_billing.j0_2
import analytics.Analytics
import polaris.downloader.BrowserApp
import polaris.downloader.HelpTransActivity
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.support.ConfigSupplier
import polaris.downloader.support.R
import settings.AppSettings
import app.dispatch.SuggestionSites

/**
 * action is a val, so each instance takes the same branch on every click; the activity serves all
 * view lookups and settings access.
 */
class ToolbarClickListener(val activity: BrowserActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view_: View) {

        // Values 0 to 3 are handled explicitly and every other action falls through to showHome.
        when (action) {

            // Remove-ads button: resets the icon, updates the sale flags, then either starts a
            // download or shows the cached ad dialog, and finally logs the click.
            1 -> {
                // The safe call skips the icon reset when the sale view is absent from the current
                // layout.
                activity.findViewById<ImageView>(R.id.sale)?.setImageResource(R.drawable.ic_remove_ad_white)

                // With appSettings null the whole block is skipped, so no flags change and no
                // download or dialog happens, yet the click event below still logs.
                activity.appSettings?.let { settings ->
                    if (settings.firstSaleTriggered.getValue(settings, AppSettings.delegatedProperties[79])) {
                        settings.firstSaleEnabled.setValue(settings, AppSettings.delegatedProperties[74], true)
                    }
                    if (settings.secondSaleTriggered.getValue(settings, AppSettings.delegatedProperties[80])) {
                        settings.secondSaleEnabled.setValue(settings, AppSettings.delegatedProperties[75], false)
                    }
                    // A download is tried only when a price is set and the user is not premium. On
                    // success, return@let skips the dialog, but the event below still fires. On an
                    // exception, control falls through to the dialog.
                    if (settings.priceText.isNotEmpty() && (!settings.isPremium)) {
                        try {
                            activity.downloadVideo()
                            return@let
                        } catch (e: Exception) {
                            // A dialog is created here only when none is cached; leaving the catch
                            // reaches the shared show step, which reuses this instance.
                            if (activity.adDialog == null) {
                                activity.adDialog =
                                    g9_2(activity)
                            }
                        }
                    }
                    (activity.adDialog ?: g9_2(activity).apply { activity.adDialog = this }).let {
                        it.c()
                    }
                }
                // Runs after the let block whatever path it took, including a null appSettings or
                // the early return@let after a download.
                j0_2.t(null, "home_removeads_click")
            }

            2 -> {
                // The tag must hold a Boolean; true takes the red-icon path and false the
                // grey-icon path, as the logged event names show.
                val isSniff = activity.findViewById<View>(R.id.fab_no_download)!!
                    .getTag(R.id.fab_sniff_or_not) as Boolean
                if (isSniff) {
                    Analytics.logEvent(null, "download_sniff_icon_red_click")
                    // Failures of the permission request are printed and swallowed, so the click
                    // does not end the activity.
                    try {
                        AppUtils.requestPermissionGroup(z_2(activity, 27), Analytics.getInstance())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Analytics.logEvent(null, "download_sniff_icon_grey_click")
                    // A non-empty result routes to a restriction dialog that quotes it; a null or
                    // empty result routes to the no-video dialog.
                    val blockedUrlRedirect = AppUtils.getBlockedUrlRedirect(
                        activity.currentTab().contextHolder?.url()
                    )
                    // run supplies a label, so the plain-dialog branch can leave with return@run
                    // and skip the custom-view dialog shown after the if chain.
                    run {
                        if (!TextUtils.isEmpty(blockedUrlRedirect)) {
                            // Any exception while inflating or showing a restriction dialog is
                            // caught and dropped, so the click then shows nothing.
                            try {
                                val contentView: View
                                val option: ConfigSupplier
                                // Each test is a case-insensitive substring match on the tab URL,
                                // with null read as empty, and the first match wins; for example,
                                // a URL containing both facebook and instagram takes the second
                                // branch, index 1.
                                if ((activity.currentTab().contextHolder?.url() ?: "").contains(
                                        "youtube",
                                        true
                                    )
                                ) {
                                    // This branch logs a show event and keeps the layout's own
                                    // text and image, unlike the two branches below, which set
                                    // both.
                                    Analytics.logEvent(null, "download_youtube_show")
                                    contentView = LayoutInflater.from(BrowserApp.instance)
                                        .inflate(R.layout.dialog_legal_restrictions, null, false)!!
                                    val gridview = contentView.findViewById<GridView>(R.id.gridview)!!
                                    val webListAdapter = SuggestionSites(activity)
                                    gridview.adapter = webListAdapter
                                    gridview.onItemClickListener =
                                        ListItemClickListener(activity, 0)
                                    contentView.findViewById<ImageView>(R.id.cancel)!!
                                        .setOnClickListener(BackKeyClickListener(0))

                                    option = ConfigSupplier(1)

                                } else if ((activity.currentTab().contextHolder?.url()
                                        ?: "").contains("fbcdn", true) ||
                                    (activity.currentTab().contextHolder?.url() ?: "").contains(
                                        "facebook",
                                        true
                                    )
                                ) {
                                    contentView = LayoutInflater.from(BrowserApp.instance)
                                        .inflate(R.layout.dialog_legal_restrictions, null, false)!!
                                    contentView.findViewById<GridView>(R.id.gridview)!!.apply {
                                        val webListAdapter = SuggestionSites(activity)
                                        this.adapter = webListAdapter
                                        onItemClickListener = ListItemClickListener(activity, 1)
                                    }
                                    // The message is the download_restrictions string formatted
                                    // with blockedUrlRedirect.
                                    contentView.findViewById<TextView>(R.id.text)!!.text =
                                        activity.getString(
                                            R.string.download_restrictions, blockedUrlRedirect
                                        )
                                    contentView.findViewById<ImageView>(R.id.iv_main)!!
                                        .setImageResource(R.drawable.face)

                                    contentView.findViewById<ImageView>(R.id.cancel)!!
                                        .setOnClickListener(BackKeyClickListener(1))

                                    option = ConfigSupplier(1)
                                } else if ((activity.currentTab().contextHolder?.url()
                                        ?: "").contains("instagram", true)
                                ) {
                                    contentView = LayoutInflater.from(BrowserApp.instance)
                                        .inflate(R.layout.dialog_legal_restrictions, null, false)!!
                                    contentView.findViewById<GridView>(R.id.gridview)!!.apply {
                                        val webListAdapter = SuggestionSites(activity)
                                        this.adapter = webListAdapter
                                        onItemClickListener = ListItemClickListener(activity, 2)
                                    }
                                    contentView.findViewById<TextView>(R.id.text)!!.text =
                                        activity.getString(
                                            R.string.download_restrictions, blockedUrlRedirect
                                        )
                                    contentView.findViewById<ImageView>(R.id.iv_main)!!
                                        .setImageResource(R.drawable.instagram)

                                    contentView.findViewById<ImageView>(R.id.cancel)!!
                                        .setOnClickListener(BackKeyClickListener(2))

                                    option = ConfigSupplier(1)
                                } else {
                                    // For any other site, a plain alert dialog replaces the custom
                                    // layout, with a got-it action and its own cancel callback.
                                    val positiveButton = ActionHolder(
                                        R.string.got_it,
                                        ConfigSupplier(1)
                                    )
                                    AlertDialog.Builder(activity).apply {
                                        setTitle(R.string.legal_restrictions)

                                        setMessage(activity.getString(
                                            R.string.download_restrictions, blockedUrlRedirect
                                        ))
                                        // This dialog passes index 1 to its cancel callback and 2
                                        // to its button listener.
                                        setOnCancelListener(CancelCallback(ConfigSupplier(1), 1))
                                        setPositiveButton(
                                            R.string.got_it,
                                            ActionClickListener(positiveButton, 2)
                                        )
                                    }.show()?.let { DialogUtils.resizeDialog(activity, it) }
                                    // Leaving run here is required because contentView and option
                                    // stay unassigned on this path, so the shared custom-view call
                                    // must not run.
                                    return@run
                                }
                                // contentView and option are vals assigned exactly once in each of
                                // the three site branches, which the compiler checks before this
                                // shared call.
                                DialogUtils.showCustomViewDialog(activity, contentView, option)
                            } catch (e: Exception) {
                            }
                        } else {
                            //点击按钮后弹出
                            j0_2.t(null, "download_report_show")
                            // Both actions go through ActivityAction, told apart by 1 for the demo
                            // and 2 for the report.
                            val demoAction = ActionHolder(
                                R.string.demo_watch,
                                ActivityAction(activity, 1)
                            )
                            val reportAction = ActionHolder(
                                R.string.report,
                                ActivityAction(activity, 2)
                            )
                            // option is used only by the cancel callback, which gets index 0; the
                            // positive and negative buttons use 0 and 1.
                            val option = ConfigSupplier(1)
                            // Errors while building or showing the no-video dialog are dropped, as
                            // in the restriction branch.
                            try {
                                AlertDialog.Builder(activity).apply {
                                    setTitle(R.string.no_video_found)
                                    setView(R.layout.dialog_no_video_found)
                                    setOnCancelListener(CancelCallback(option, 0))
                                    setPositiveButton(
                                        R.string.demo_watch,
                                        ActionClickListener(demoAction, 0)
                                    )
                                    setNegativeButton(
                                        R.string.report,
                                        ActionClickListener(reportAction, 1)
                                    )
                                }.show()?.let { DialogUtils.resizeDialog(activity, it) }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

            }

            // Help button: opens the instruction screen, logs the click and marks the guide as
            // shown; the safe call skips the flag when appSettings is null.
            3 -> {
                activity.startActivity(Intent(activity, HelpTransActivity::class.java))
                Analytics.logEvent(null, "home_download_instruction_click")
                activity.appSettings?.downloadGuideShown = true
            }
            // Toggles the drawer: an open drawer closes with animation and a closed one opens;
            // drawer_layout is looked up again for each call.
            0 -> {
                if (activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
                        .isDrawerOpen(activity.drawerContent())
                ) {
                    activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
                        .closeDrawer(activity.drawerContent(), true)
                } else activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
                    .openDrawer(activity.drawerContent())
            }
            else -> activity.showHome()
    }

    }

}
