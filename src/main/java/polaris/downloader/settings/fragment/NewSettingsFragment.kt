/*
 * Builds a settings screen from an XML preference resource and wires each entry to app state and
 * to a handler. onCreate loads the resource, pulls a request factory, a store and two schedulers
 * from BrowserApp.component, then reads current values from BrowserApp.attachedInstance's
 * appSettings. Each entry is bound either as a checkbox with a change consumer or as a clickable
 * entry whose handler opens a dialog, an activity or a share or email intent. findPreference is
 * only usable after the resource is added, so the loading step must come first. onResume re-reads
 * the download folder and premium flag so the screen reflects changes made elsewhere.
 */
package polaris.downloader.settings.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.preference.PreferenceFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import history.UrlStore
import polaris.downloader.support.ColorRes
import polaris.downloader.support.StringRes
import polaris.downloader.support.XmlRes
import oi.LiteralText
import search.SearchEngine
import analytics.Analytics
import polaris.downloader.BrowserApp
import io.reactivex.Scheduler
import app.settings.listeners.BooleanChangeListener
import app.settings.listeners.PreferenceClickListener
import app.settings.listeners.PreferenceHolder
import app.settings.listeners.RemoveAdClickListener
import app.actions.FunctionDispatcher
import app.dispatch.TaskHub
import functions.Action
import app.bookmarks.ResultCallbackTask
import app.download.video.AppHelper
import app.download.video.DialogUtils
import app.ratedialog.RateDialog
import app.update.UpdateChecker
import app.settings.listeners.ClearDataAction
import app.settings.listeners.LanguageSelectFunction
import app.settings.listeners.SettingsDialogFunction
import app.settings.listeners.StorageSettingCallback
import app.util2.AppUtils2
import choosers.ChoiceDialog
import polaris.downloader.HelpTransActivity
import polaris.downloader.download.DownloadConstants
import polaris.downloader.settings.activity.StorageSettingActivity

class NewSettingsFragment : PreferenceFragment() {

    companion object {
        /**
         * All three constants resolve to the same value, 0.
         */
        const val defaultIndex = 0
        const val mode = defaultIndex
        const val settingsMode = defaultIndex
    }

    @JvmField var searchEngineProvider: TaskHub? = null

    @JvmField var historyRepository: UrlStore? = null

    @JvmField var databaseScheduler: Scheduler? = null

    @JvmField var mainScheduler: Scheduler? = null

    /**
     * Bind a preference to receive click callbacks.

     */
    private fun bindClickPreference(key: String, action: () -> Unit) {
        // The no-argument action is wrapped (code 11) to fit the holder-taking callback; the entry
        // is always enabled and its XML summary is kept.
        bindClickablePreference(key, true, null, ResultCallbackTask(Action { action() }, 11) as (PreferenceHolder) -> Unit)
    }

    /**
     * Bind a [CheckBoxPreference], passing in the callback for new values detected.

     * @param key            The preference key.
     * *
     * @param isChecked      Whether or not the preference is checked.
     * *
     * @param isEnabled      Whether or not the preference is enabled.
     * *
     * @param summary        The preference subtitle.
     * *
     * @param consumer       The callback for value change.
     */
    fun bindCheckBoxPreference(key: String, isChecked: Boolean, isEnabled: Boolean,
                               summary: String?, consumer: (Boolean) -> Unit) {
        // The key must name a CheckBoxPreference in the loaded XML, otherwise the cast throws.
        val pref = findPreference(key) as CheckBoxPreference
        pref.isChecked = isChecked
        pref.isEnabled = isEnabled
        // A null summary leaves whatever the XML declared.
        summary?.let { pref.summary = it }
        // Assigning replaces any earlier change listener on this preference.
        pref.onPreferenceChangeListener = BooleanChangeListener(consumer)
    }

    /**
     * Bind a [Preference], passing in the callback for click.

     * @param key        The id to bind the preference under.
     * *
     * @param isEnabled  Whether the preference is enabled.
     * *
     * @param summary    The subtitle of the preference.
     * *
     * @param consumer   The callback for click.
     */
    fun bindClickablePreference(key: String, isEnabled: Boolean, summary: String?,
                                consumer: (PreferenceHolder) -> Unit) {
        // A key absent from the XML yields null here and the next line throws.
        val preference = findPreference(key)
        preference.isEnabled = isEnabled
        summary?.let { preference.summary = it }
        // The callback receives the preference through the holder, so a handler can reach the
        // entry it was invoked from.
        val holder = PreferenceHolder(preference)
        preference.onPreferenceClickListener = PreferenceClickListener(consumer, holder)
    }

    /**
     * A LiteralText engine supplies its text directly; any other engine is looked up through its
     * titleRes string resource.
     */
    fun resolveText(source: SearchEngine): String {
        return if (source is LiteralText) {
            source.text
        } else {
            getString(source.titleRes)
        }
    }

    fun initPreferences(savedInstanceState: Bundle?) {
        // onCreate calls this instead of super.onCreate, so the base setup happens here, before
        // the resource is added and before any findPreference.
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(XmlRes.preference_new_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initPreferences(savedInstanceState)
        // activity!! throws if the fragment is not attached; the context itself is not used inside
        // the block.
        activity!!.applicationContext.let {
            val graph = BrowserApp.component
            searchEngineProvider = graph.createRequestFactory()
            // Each provider value is cast to the expected type; a different type throws
            // ClassCastException.
            historyRepository = graph.settingsProvider.get() as UrlStore
            databaseScheduler = graph.diskSchedulerProvider.get() as Scheduler
            mainScheduler = graph.foregroundSchedulerProvider.get() as Scheduler

        }
        // The title is the version_suffix string with the version text appended.
        findPreference("version").title = getString(StringRes.version_suffix) + "1.04.26"
        Analytics.getInstance().javaClass
        Analytics.logEvent(null, "settings_show")

        // Download folder
        val downloadApp = BrowserApp.attachedInstance
        // With no app or no settings the summary is null, so the XML summary stays.
        val downloadPath = if (downloadApp != null && downloadApp.appSettings != null) downloadApp.appSettings!!.downloadDirectory
        else null
        bindClickablePreference("download", true, downloadPath, consumer = this::showDownloadLocationDialog)

        // Only Wifi
        val wifiApp = BrowserApp.attachedInstance
        // Example: app present but appSettings null gives false, the same as no app at all.
        val downloadOnlyWifi = if (wifiApp != null) {
            val settings = wifiApp.appSettings
            settings?.let { it.downloadOnlyWifi } ?: false
        } else {
            false
        }
        // Each checkbox gets its own FunctionDispatcher code, 11 to 15, as its change consumer.
        bindCheckBoxPreference("download_only_wifi", downloadOnlyWifi, true, null, FunctionDispatcher(11))

        // Turbo Mode
        val turboApp = BrowserApp.attachedInstance
        val downloadTurboMode = if (turboApp != null) {
            val settings = turboApp.appSettings
            settings?.let { it.turboMode } ?: false
        } else {
            false
        }
        bindCheckBoxPreference("download_turbo_mode", downloadTurboMode, true, null, FunctionDispatcher(12))

        // Task Number
        val taskCountApp = BrowserApp.attachedInstance
        val downloadTaskCount = if (taskCountApp != null && taskCountApp.appSettings != null) taskCountApp.appSettings!!.downloadTaskCount else null
        // Example: a task count of 3 shows "3"; a null count leaves the XML summary.
        bindClickablePreference("download_task_count", true, downloadTaskCount?.toString(), consumer = this::showDownloadTaskCountDialog)

        // Remove ad
        val removeAdApp = BrowserApp.attachedInstance
        val removeAd = removeAdApp != null && removeAdApp.appSettings != null && removeAdApp.appSettings!!.isPremium
        bindCheckBoxPreference("remove_ad", removeAd, true, null, FunctionDispatcher(13))

        val preference = findPreference("remove_ad") as CheckBoxPreference
        // This click listener is added on top of the change listener bound just above; both stay
        // attached.
        preference.onPreferenceClickListener = RemoveAdClickListener(this)

        // Ad block
        val adBlockApp = BrowserApp.attachedInstance
        val adBlock = if (adBlockApp != null) {
            val settings = adBlockApp.appSettings
            settings?.let { it.adBlockEnabled } ?: false
        } else {
            false
        }
        bindCheckBoxPreference("cb_ads", adBlock, true, null, FunctionDispatcher(14))

        // Password
        val passwordApp = BrowserApp.attachedInstance
        val password = if (passwordApp != null) {
            val settings = passwordApp.appSettings
            settings?.let { it.passwordEnabled } ?: false
        } else {
            false
        }

        bindCheckBoxPreference("password", password, true, null, FunctionDispatcher(15))
        // The summary shows the current search engine's name, resolved through resolveText.
        bindClickablePreference("search", true, resolveText(searchEngineProvider!!.createSearchEngine()),
                consumer = this::showSearchProviderDialog)

        bindClickPreference("clear_cache", action = this::clearCache)

        bindClickPreference("clear_history", action = this::clearHistoryDialog)

        bindClickPreference("clear_cookies", action = this::clearCookiesDialog)

        bindClickPreference("how_to_download", action = this::showDownloadVideo)

        bindClickPreference("feedback", action = this::feedback)

        bindClickPreference("privacy", action = this::showPrivacyPolicy)

        bindClickPreference("update", action = this::doUpdate)

        bindClickPreference("rate", action = this::rateUs)

        bindClickPreference("invite", action = this::invite)

        bindClickPreference("disclaimer", action = this::showDisclaimer)

        bindClickPreference("language", action = this::setLanguage)
    }

    override fun onResume() {
        super.onResume()

        val downloadPreference = findPreference("download")
        downloadPreference.isEnabled = downloadPreference.isEnabled
        // Only a summary that is already set gets refreshed; if onCreate left it null, it stays
        // unchanged.
        if (downloadPreference.summary != null) {
            val app = BrowserApp.attachedInstance
            downloadPreference.summary = if (app != null && app.appSettings != null) app.appSettings!!.downloadDirectory
            else null
        }
        // remove Ad
        val downloadRemoveAd = findPreference("remove_ad") as CheckBoxPreference
        // The let receiver is ignored; the value comes from attachedInstance's premium flag, false
        // when the app or its settings are missing.
        downloadRemoveAd.isChecked = BrowserApp.appGraph.let {
            val app = BrowserApp.attachedInstance
            app != null && app.appSettings != null && app.appSettings!!.isPremium
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // A null view from super is returned unchanged.
        v?.setBackgroundColor(resources.getColor(ColorRes.white))
        return v
    }


    private fun showDownloadLocationDialog(holder: PreferenceHolder) {
        // From API 30 the folder is chosen without the storage permission.
        if (Build.VERSION.SDK_INT > 29) startActivity(Intent(activity, StorageSettingActivity::class.java))
        else AppHelper.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), StorageSettingCallback(this, 0))
    }

    /**
     * The block fills in the builder; the dialog is then shown and resized to the activity.
     */
    private fun showCustomDialog(block: SettingsDialogFunction) {
        val builder = AlertDialog.Builder(activity)
        block.invoke(builder, activity)
        DialogUtils.resizeDialog(activity, builder.show())
    }

    /**
     * Code 1 selects the task-count dialog, code 0 the search-provider dialog.
     */
    private fun showDownloadTaskCountDialog(holder: PreferenceHolder) = showCustomDialog(SettingsDialogFunction(this, holder, 1))

    private fun showSearchProviderDialog(holder: PreferenceHolder) = showCustomDialog(SettingsDialogFunction(this, holder, 0))

    private fun clearCache() {
        // A throwaway WebView clears the shared WebView cache, including disk files, and is
        // destroyed at once.
        WebView(activity).apply { clearCache(true); destroy() }
        // As clear-history's AppUtils.clearWebViewAndCache does: the app's cache folder goes too.
        runCatching { AppUtils2.deleteRecursively(activity.cacheDir) }
        Toast.makeText(activity, StringRes.message_cache_cleared, Toast.LENGTH_SHORT).show()
    }

    /**
     * The action runs only on the positive button; No just dismisses.
     */
    private fun confirm(title: Int, action: ClearDataAction) {
        DialogUtils.resizeDialog(activity, AlertDialog.Builder(activity).setTitle(title).setMessage(StringRes.dialog_confirm_clear)
            .setPositiveButton(StringRes.action_yes) { _, _ -> action.invoke() }.setNegativeButton(StringRes.action_no, null).show())
    }

    /**
     * ClearDataAction code 1 clears history, code 0 clears cookies.
     */
    private fun clearHistoryDialog() = confirm(StringRes.title_clear_history, ClearDataAction(this, 1))

    private fun clearCookiesDialog() = confirm(StringRes.title_clear_cookies, ClearDataAction(this, 0))

    private fun showDownloadVideo() = startActivity(Intent(activity, HelpTransActivity::class.java))

    /**
     * A mailto URI with no address leaves the recipient to the mail app; startActivity throws if
     * no app handles it.
     */
    private fun feedback() = startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, getString(StringRes.app_name)))

    private fun showMessage(title: Int, message: Int) {
        DialogUtils.resizeDialog(activity, AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(StringRes.action_ok, null).show())
    }

    private fun showPrivacyPolicy() = showMessage(StringRes.privacy_policy, StringRes.privacy_policy_text)

    private fun showDisclaimer() = showMessage(StringRes.disclaimer, StringRes.disclaimer_text)

    /**
     * Builds the store listing link from this app's package name, used in the invite text.
     */
    private fun storePage() = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)

    /** The manual check: UpdateChecker mode 1 opens the store when a newer version is offered, else says this one is the latest. */
    @Suppress("UNCHECKED_CAST")
    private fun doUpdate() { (UpdateChecker(activity, null, 1, 0, null) as AsyncTask<String, Any?, Any?>).execute() }

    private fun rateUs() = RateDialog(activity, false, BrowserApp.attachedInstance.appSettings).show(StringRes.rate_us_reason)

    /**
     * The shared text is invite_text, a space, then the store link, offered through a chooser
     * titled with the invite string.
     */
    private fun invite() = startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, getString(StringRes.invite_text) + " " + storePage()), getString(StringRes.invite)))

    private fun setLanguage() {
        val selected = AppUtils2.getInstance(BrowserApp.attachedInstance).languageSelection
        // Each locale is named in its own language, e.g. a French locale shows "français"; a null
        // entry shows the language_system label.
        val names = DownloadConstants.supportedLocales.map { (it as java.util.Locale?)?.let { l -> l.getDisplayName(l) } ?: getString(StringRes.language_system) }
        // The current selection index goes both to the dialog, as the checked item, and to the
        // selection handler.
        ChoiceDialog(activity, StringRes.language, names.toTypedArray(), selected, LanguageSelectFunction(selected)).show()
    }

}
