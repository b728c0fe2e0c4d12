/*
 * Runs one confirmed action, chosen by mode, when onResult gets request code 0; any other code
 * does nothing. Mode 0 opens a plain-text share chooser from the context in arg and logs an
 * analytics event. Modes 1 to 3 delete files through FilesListActivity.deleteItems. Any other mode
 * stores target as the download path and refreshes a StorageSettingActivity. Because arg and
 * target are untyped, each mode casts them to the types it expects. The secondary constructor only
 * reorders adapter, data and mode into target, arg and mode.
 */
package app.download.video

import functions.BaseAction
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import files.FileItem
import app.filelist.FileListAdapter
import java.io.Serializable
import polaris.downloader.BrowserApp
import polaris.downloader.filesmanager.sub.FilesListActivity
import polaris.downloader.settings.activity.StorageSettingActivity
import polaris.downloader.support.StringRes
import app.util2.AppUtils

class ActionRunner(val mode: Int, val arg: Any?, val target: Any?) : BaseAction(0) {
    constructor(adapter: FileListAdapter?, data: Serializable?, mode: Int) : this(mode, data, adapter)

    override fun onResult(requestCode: Int) {
        when (mode) {
            0 -> if (requestCode == 0) {
                val context = arg as Context
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                val appName = context.resources.getString(StringRes.app_name)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
                val url = "https://play.google.com/store/apps/details?id=${context.packageName}&referrer=utm_source%3Duser_share"
                var content = context.resources.getString(StringRes.invite_friend_tips, appName, url)
                // A non-empty remote config string replaces the whole localized message, store
                // link included.
                val share = AppUtils.getRemoteConfigString("conf_invite_friend_content")
                if (!TextUtils.isEmpty(share)) {
                    content = share
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, content)
                context.startActivity(Intent.createChooser(sendIntent, context.resources.getText(StringRes.invite_friend)))
                // The event name ends with target, so a target of "menu" logs invite_go_menu.
                Analytics.logEvent(null, "invite_go_${target as String?}")
            }

            1 -> if (requestCode == 0) {
                val c = arg as PhotoViewDialog
                (c.activity as FilesListActivity).deleteItems(*arrayOf((target as FileItem).path))
                // With one image left, the dialog closes instead of removing a page.
                if (c.imageUrls.size == 1) c.dismiss()
                else {
                    if (c.imageUrls != null && c.viewPager.currentItem < c.imageUrls.size) {
                        (c.imageUrls as ArrayList<*>).removeAt(c.viewPager.currentItem)
                        c.currentPage = c.imageUrls.size
                        c.counterView!!.text = "${c.viewPager.currentItem + 1}/${c.currentPage}"
                    }
                    c.adapter.notifyDataSetChanged()
                    // Re-selects the same index so the pager shows the image that slid into the
                    // removed slot.
                    c.viewPager.setCurrentItem(c.viewPager.currentItem)
                }
            }

            // arg holds every path to delete, passed as one batch.
            2 -> if (requestCode == 0)
                ((target as FileListAdapter).listener as FilesListActivity).deleteItems(*(arg as Array<String>))

            3-> if (requestCode == 0) {
                val item = arg as FileItem
                val adapter=target as FileListAdapter
                (adapter.listener as FilesListActivity).deleteItems(*arrayOf(item.path))
            }

            else -> if (requestCode == 0) {
                // The setting is written first, so it changes even when target is empty and the
                // label is left alone.
                BrowserApp.attachedInstance.appSettings.downloadPath = target as String
                val defaultPath = StorageSettingActivity.RESULT_NONE
                val dock = arg as StorageSettingActivity
                var defaultData: String
                if (!TextUtils.isEmpty(target)) {
                    defaultData = String.format(dock.getString(StringRes.download_default_save_path), target)
                    dock.fullPathView.text = defaultData
                }
                dock.storageAdapter.notifyDataSetChanged()
            }
        }
    }
}
