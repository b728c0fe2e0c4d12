/*
 * Collects Android helpers in one singleton object: share intents, a URL blocklist read from
 * remote config, storage volume listing through reflection, WebView and cache clearing, drawn icon
 * and badge bitmaps, network checks, and starting a storage permission request. Shared state lives
 * in the @JvmField fields. blockedUrls is filled lazily and depends on remoteConfig being assigned
 * first, appContext falls back to BrowserApp.appContext, and mainHandler is created once under
 * lock. requestPermissionGroup fills a new PermissionManager and makes it the static instance
 * before it completes or launches PermissionActivity.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.webkit.WebViewDatabase
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Scheduler
import app.content.ContentDispatcher
import history.HistoryDao
import history.UrlStore
import analytics.Analytics
import callbacks.CallbackPair
import permissions.PermissionGroups
import polaris.downloader.BrowserApp
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.utils.`PermissionUtils$PermissionActivity` as PermissionActivity

/** Class containing some static utility methods. */
object AppUtils {

    /**
     * Guards only the lazy creation of mainHandler in getMainHandler.
     */
    @JvmField
    val lock = Any()

    /**
     * Maps a URL substring to its redirect, and null means it has not been built yet. It stays
     * null while the remote value is empty, so every later call parses again.
     */
    @JvmField
    var blockedUrls: HashMap<String, String>? = null

    /**
     * Until this is assigned, getRemoteConfigString returns an empty string for every key.
     */
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null

    @JvmField
    var cachedMethod: Method? = null

    /**
     * Filled from BrowserApp.appContext by getString2 when it is still null.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Creates a share intent with the file if the file is non-null. Otherwise returns an empty intent.
     *
     * @param context  the context to use.
     * @param filePath the path of the file to share.
     * @return the share intent which contains the file.
     */
    @JvmStatic
    fun createShareIntent(context: Context, filePath: String?): Intent {
        val shareIntent = Intent()
        // A null path returns an Intent with no action, type or extras.
        filePath ?: return shareIntent
        val src = File(filePath)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.action = Intent.ACTION_SEND
        val mimeType = FileUtils.getMimeType(src)
        var defaultMimeType = "video/*"
        var type = if (mimeType == "*/*") {
            val tempExtension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            if (tempExtension != null) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(tempExtension)
            } else {
                defaultMimeType
            }
        } else mimeType
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest. getUriForFile throws IllegalArgumentException for a file
        // outside that provider's configured paths.
        val fileUri = FileProvider.getUriForFile(context, context.packageName + ".provider", src)

        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // Lets the receiving app read the content URI without holding storage permissions itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return shareIntent
    }

    @JvmStatic
    fun getBlockedUrlRedirect(url: String?): String? {
        var map = blockedUrls
        if(map == null) {
            map = HashMap()
            // The config value holds entries separated by ";", each written as "key:value". For
            // example "a.com:b.com;c.org:d.org" yields two pairs.
            val blockedUrlsStr = getRemoteConfigString("conf_blocked_url")
            if (!TextUtils.isEmpty(blockedUrlsStr)) {
                val blockedUrls = blockedUrlsStr.split(";")
                for(blocked in blockedUrls) {
                    val pair = blocked.split(":").dropLastWhile { it.isEmpty() }
                    if(pair.size == 2) {
                        map[pair[0]] = pair[1]
                    }
                }
                // Only cached once the remote config delivered a value.
                this.blockedUrls = map
            }
        }

        // Returns null on an empty map, which includes an empty remote value.
        if(map.size == 0) {
            return null
        } else {
            // The first key found as a substring of url decides the result. HashMap iteration
            // order is unspecified, so when keys overlap the chosen redirect is not fixed, and a
            // null url always gives null.
            for(key in map.keys) {
                if(url != null && url.contains(key)) {
                    return map[key]
                }
            }
        }

        return null
    }

    /**
     * Queries [StorageManager] to check if a volume is mounted.
     */
    @JvmStatic
    fun isVolumeMounted(context: Context, path: String?): Boolean {
        path ?: return false
        val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        var state: String? = ""
        try {
            // The volume state is read by reflection. If lookup or invocation fails, state stays
            // "" and the result is false, and an IllegalArgumentException returns false at once.
            val getVolumeState = sm.javaClass.getMethod("getVolumeState", String::class.java)
            if (getVolumeState != null) {
                state = getVolumeState.invoke(sm, path) as String?
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            return false
        }
        // True only when the reported state equals Environment.MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED == state
    }

    @JvmStatic
    fun clearWebViewAndCache(applicationContext: Context, instance: UrlStore, ioThread: Scheduler) {
        // Throws ClassCastException if the store is not a HistoryDao.
        val dao = instance as HistoryDao
        val yo = ContentDispatcher(dao, 16)
        // The history work runs asynchronously on ioThread, so this method returns before it
        // finishes. The WebView and cache clearing below runs on the calling thread.
        Completable.fromAction(yo).subscribeOn(ioThread).subscribe()
        var webViewDatabase = WebViewDatabase.getInstance(applicationContext)
        webViewDatabase.clearFormData()
        webViewDatabase.clearHttpAuthUsernamePassword()
        // Any exception while deleting the cache directory is swallowed, so clearing can stop
        // partway without the caller knowing.
        try {
            val cacheDir = applicationContext.cacheDir
            if (cacheDir != null && cacheDir.isDirectory) {
                AppUtils2.deleteRecursively(cacheDir)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Static cursor closing method.
     *
     * @param cursor the cursor to be closed.
     */
    @JvmStatic
    fun closeCursor(cursor: Cursor?) {
        // Null and already closed cursors are ignored, and any exception thrown by close is
        // swallowed.
        cursor ?: return
        try {
            if (!cursor.isClosed) {
                cursor.close()
            }
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun base64Decode(input: ByteArray): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // is not caught here.
            outputStream.write(Base64.decode(input, Base64.DEFAULT))
        } catch (ex: IOException) {
            throw RuntimeException("exception decoding base64 string: $ex")
        }
        return outputStream.toByteArray()
    }


    @JvmStatic
    fun getStorageVolumes2(appContext: Context?): ArrayList<StorageLocation> {
        val locations = ArrayList<StorageLocation>()
        appContext ?: return locations
        // On API 24 and above each StorageVolume becomes one entry. Older versions get a single
        // fixed internal entry with id 0 that is always reported as mounted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Internal and removable volumes are numbered separately.
            var internalId = 1
            var removableId = 1
            val volumes = (appContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager).storageVolumes
            volumes?.forEach { volume ->
                var path: String? = null
                try {
                    // The path is read through reflection. If that fails the path stays null, and
                    // isVolumeMounted then reports the volume as unmounted.
                    val getStorageVolumePath = volume.javaClass.getMethod("getPath")
                    if (getStorageVolumePath != null) {
                        path = getStorageVolumePath.invoke(volume) as String?
                    }
                } catch (e : NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e : IllegalAccessException) {
                    e.printStackTrace()
                } catch (e : InvocationTargetException) {
                    e.printStackTrace()
                }
                val isMounted = isVolumeMounted(appContext, path)
                // For example, volumes ordered internal, removable, internal get ids 1, 1 and 2.
                if(!volume.isRemovable) {
                    locations.add(StorageLocation(isMounted, internalId++, path, false))
                } else {
                    locations.add(StorageLocation(isMounted, removableId++, path, true))
                }
            }
        } else {
            locations.add(StorageLocation(true, 0, "/mnt/sdcard/", false))
        }

        return locations
    }

    /**
     * Create a tinted and mutated drawable ready for use in the browser.
     *
     * @param drawableId the id of the drawable to create.
     * @param tintId     the id of the tint.
     * @param activity   the activity to get the drawable from.
     * @return the tinted drawable bitmap.
     */
    @JvmStatic
    fun createTintedIcon(drawableId: Int, tintId: Int, activity: BrowserActivity): Bitmap {
        // The result is a white rounded square with a 2dp corner radius, and the icon is drawn
        // inside it, inset by that radius.
        val iconColor = ContextCompat.getColor(activity, tintId)
        val icon = activity.toBitmap(drawableId)
        val tinted = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
        val tintCanvas = Canvas(tinted)
        val bgPaint = Paint()
        bgPaint.color = Color.WHITE
        bgPaint.isAntiAlias = true
        bgPaint.isFilterBitmap = true
        bgPaint.isDither = true
        val radius = AppUtils2.dpToPx(2f).toFloat()
        val rectF = RectF(0f, 0f, tintCanvas.width.toFloat(), tintCanvas.height.toFloat())
        // With a 48x48 icon and a 4px radius, the icon is drawn into Rect(4, 4, 44, 44).
        tintCanvas.drawRoundRect(rectF, radius, radius, bgPaint)
        val inset = radius
        val outRect = Rect(
                Math.round(rectF.left + inset),
                Math.round(rectF.top + inset),
                Math.round(rectF.right - inset),
                Math.round(rectF.bottom - inset)
        )
        // SRC_IN recolors every opaque icon pixel to iconColor while keeping the icon's alpha.
        bgPaint.colorFilter = android.graphics.PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        tintCanvas.drawBitmap(icon, null, outRect, bgPaint)
        return tinted
    }

    @JvmStatic
    fun createCountBadge(count: Int, width: Int, height: Int, textColor: Int, stroke: Int): Bitmap {
        // Counts above 99 show the infinity sign, so 100 displays "∞" and 99 displays "99".
        val downloadsCount = if(count > 99) {
            "\u221E"
        } else {
            count.toString()
        }

        // The bitmap is 7px smaller than requested, and the drawing uses a further 8px less. For
        // example, width 60 gives a 53px bitmap with a 45px wide badge at its top-left.
        val output = Bitmap.createBitmap(width - 7, height - 7, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.color = textColor
        paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        paint.textSize = AppUtils2.dpToPx(13f).toFloat()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        val roundingX = AppUtils2.dpToPx(2f)
        var dst = RectF(0f, 0f, (canvas.width - 8).toFloat(), (canvas.height - 8).toFloat())
        canvas.drawRoundRect(dst, roundingX.toFloat(), roundingX.toFloat(), paint)
        // CLEAR erases the inner rectangle inset by stroke, leaving a stroke-wide outline in
        // textColor.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        dst = RectF(stroke.toFloat(), stroke.toFloat(), (canvas.width - stroke - 8).toFloat(), (canvas.height - stroke - 8).toFloat())
        canvas.drawRoundRect(dst, (roundingX - 1).toFloat(), (roundingX - 1).toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        val x = (canvas.width - 8) / 2
        // Places the baseline so the text is vertically centered. ascent is negative, so
        // subtracting half of descent plus ascent moves the baseline down, and drawText then adds
        // 2px more.
        val y = (((canvas.height - 8) / 2).toFloat() - (paint.descent() + paint.ascent()) / 2).toInt()
        canvas.drawText(downloadsCount, x.toFloat(), y + 2f, paint)
        return output
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val displaySize: Int
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // Both width helpers read the default display of the WindowManager. This one uses a Point
        // size, and getScreenWidthPixels uses DisplayMetrics.
        wm.defaultDisplay.getSize(size)
        displaySize = size.x
        return displaySize
    }

    @JvmStatic
    fun getScreenWidthPixels(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Returns the string resource with the given id.
     */
    @JvmStatic
    fun getString2(resource: Int): String {
        // Throws NullPointerException if appContext and BrowserApp.appContext are both null.
        if(appContext == null) {
            appContext = BrowserApp.appContext
        }
        return appContext!!.resources.getString(resource)
    }

    @JvmStatic
    fun getRemoteConfigString(key: String): String {
        return remoteConfig?.getString(key) ?: ""
    }

    @JvmField
    var mainHandler: Handler? = null

    @JvmStatic
    fun getMainHandler(): Handler = synchronized(lock){
        if(mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        var isConnected = false // Initial Value
        // A null context, or a missing or disconnected active network, gives false.
        context ?: return isConnected
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            isConnected = true
        }
        return isConnected
    }

    @JvmStatic
    fun isWifiConnected(context: Context?):Boolean {
        // type starts at 0, which is TYPE_MOBILE, while TYPE_WIFI is 1. A null context or no
        // connected network therefore returns false.
        var type: Int = 0
        context ?: return type == ConnectivityManager.TYPE_WIFI
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            type = activeNetwork.type
        }
        return type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Requests the permissions of the storage permission group.
     *
     * @param callback the callback to be called upon completion.
     */
    @JvmStatic
    fun requestPermissionGroup(callback: Callback, analytics: Analytics) {
        // Only the storage group is listed, so the STORAGE branch is the only one that runs. On
        // API 33 and above it yields storage33, otherwise storageLegacy.
        val permissionGroups = arrayOf(Manifest.permission_group.STORAGE)
        val permissions = LinkedHashSet<String>()
        permissionGroups.forEach { group ->
            when (group) {
                Manifest.permission_group.CONTACTS -> PermissionGroups.contacts
                Manifest.permission_group.PHONE -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        PermissionGroups.phoneLegacy
                    } else {
                        PermissionGroups.phoneApi26
                    }
                }
                Manifest.permission_group.CALENDAR -> PermissionGroups.calendar
                Manifest.permission_group.CAMERA -> PermissionGroups.camera
                Manifest.permission_group.SENSORS -> PermissionGroups.sensors
                Manifest.permission_group.LOCATION -> PermissionGroups.location
                Manifest.permission_group.STORAGE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionGroups.storage33
                    } else {
                        PermissionGroups.storageLegacy
                    }
                }
                Manifest.permission_group.MICROPHONE -> PermissionGroups.microphone
                Manifest.permission_group.SMS -> PermissionGroups.sms
                else -> arrayOf(group)
            }.forEach { permission ->
                if (PermissionManager.supportedPermissions.contains(permission)) {
                    permissions.add(permission)
                }
            }
        }

        val manager = PermissionManager()
        manager.permissions = ArrayList(permissions)
        // The new manager replaces any earlier PermissionManager.instance, and its fields are
        // filled before it completes or the activity starts.
        PermissionManager.instance = manager

        manager.listener = CallbackPair(callback, analytics)
        manager.granted = ArrayList()
        manager.denied = ArrayList()

        permissions.forEach {
            // Each permission is sorted into granted or denied by its current state, checked
            // against BrowserApp.instance.
            val list = if (ContextCompat.checkSelfPermission(BrowserApp.instance, it) ==
                    PackageManager.PERMISSION_GRANTED)
                manager.granted else manager.denied
            list.add(it)
        }

        // With nothing denied, complete() runs immediately and no activity opens. Otherwise both
        // request lists are reset and PermissionActivity starts in a new task with the extra
        // "TYPE" set to 1.
        if (manager.denied.isEmpty()) {
            manager.complete()
        } else {
            manager.requestedPermissions = ArrayList()
            manager.rationalePermissions = ArrayList()

            val context = BrowserApp.instance
            val intent = Intent(context, PermissionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("TYPE", 1)
            context.startActivity(intent)
        }

    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // Runs inline when the caller is already on the main looper, and otherwise posts to the
        // main handler.
        if (getMainHandler().looper == Looper.myLooper()) {
            runnable.run()
        } else {
            getMainHandler().post(runnable)
        }
    }

    @JvmStatic
    fun unwrapResult(m: Option): Any? {
        // Only a SomeOption yields a value, and NONE or any other Option gives null.
        return when (m) {
            NoneOption.NONE -> null
            is SomeOption -> m.value
            else -> null
        }
    }

}
