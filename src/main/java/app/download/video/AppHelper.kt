/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on the
 * constructor used and on kind. Each method casts the slots to the types its role needs, so each
 * method assumes the object was built for that role. The roles are a platform permission registry
 * with weak callbacks, a pool wrapper, min-max heap steps, a job request builder, a line reader
 * with a queue, interstitial callback forwarding, reflective method lookup, and handlers that
 * rename files, write a downloads page, save tabs and start downloads. Permission methods are
 * synchronized on the instance, and the shared instance from getInstance carries the permission
 * sets.
 */
package app.download.video

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView

import androidx.work.OverwritingInputMerger

import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.base.Preconditions
import minmax.MinMaxHeap as MinMaxPriorityQueue
import com.google.common.collect.Ordering

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayDeque
import java.util.Collections
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap

import kotlin.reflect.KProperty

import polaris.downloader.R
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.download.DownloadTask2 as DownloadRecord
import polaris.downloader.download.DownloadManager2 as DownloadRegistry
import polaris.downloader.download.DownloadTask3 as DownloadStarter
import polaris.downloader.download.Request
import polaris.downloader.extractor.model.ContentHeader
import polaris.downloader.extractor.model.StreamInfo
import polaris.downloader.extractor.model.VideoInfo
import polaris.downloader.filesmanager.sub.FilesListActivity

import androidx.core.app.ActivityCompat as ActivityHelper
import animation.FrameListener
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.stream.ResultTask as ManagerCallable
import io.reactivex.functions.Consumer as ValueConsumer
import androidx.core.content.ContextCompat as ContextHelper
import io.reactivex.disposables.Disposable as Subscription
import io.reactivex.disposables.CompositeDisposable as SubscriptionSet
import io.reactivex.ObservableEmitter
import com.bumptech.glide.load.engine.Resource
import presenters.ActivityRef as ViewPresenter
import files.FileItem
import files.FileStore2 as FileManager
import frames.FrameCallbackAdapter
import com.bumptech.glide.load.resource.gif.GifDrawable
import handlers.CategoryHandler
import jobs.JobConstraints
import jobs.JobData
import jobs.JobRequest
import jobs.UriTriggers
import com.bumptech.glide.load.Options
import app.download.model.CacheManager as DataManager
import permissions.PermissionCallback
import pool.ObjectPool
import com.bumptech.glide.util.pool.FactoryPools.Factory
import pools.Poolable
import io.reactivex.Single as Stream
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import io.reactivex.android.schedulers.AndroidSchedulers
import handlers.DefaultHandlers
import sources.StreamProvider
import specs.JobSpec
import analytics.Analytics as SwitchFunction
import tasks.ArgsTask
import analytics.Analytics as Tracker
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as ResourceEncoder
import util.SizedView
import utils.IoUtils
import app.util2.ThreadManager as TaskRunner
import app.dispatch.ContextHolder as BrowserTab

class AppHelper : ValueConsumer<Any?>, CustomEventInterstitialListener, ResourceEncoder<Any?, Any?>, SizedView, ObjectPool,
    Runnable, StreamProvider {
    /**
     * Selects the role. 15 holds two empty lists, and any other value passed to the one-argument
     * Int constructor builds the permission registry. The dedicated constructors set 1 for a
     * preferences delegate, 2 for the line reader, 3 for interstitial forwarding, 4 for heap
     * steps, 7 for frame callbacks, 14 for job requests, 22 for saving tabs, 23 for the downloads
     * page and 24 for opening file categories. accept branches on 0 versus any other value.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First slot: for example the pending permission names, the job id, the heap ordering, the
     * application or the old file path, depending on the role.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot: for example the known permission names, the job spec, the mediation listener,
     * the method name or the new file path.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot: for example the weak callback list, the tag set, the heap itself, the peeked
     * line or the button whose size is reported.
     */
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Fills the first two slots with immutable empty lists and leaves tertiary null.
            15 -> {
                primary = Collections.emptyList<Any>()
                secondary = Collections.emptyList<Any>()
            }
            else -> {
                // primary holds permissions already requested and awaiting a result, and secondary
                // holds every platform permission name. tertiary holds weak references, so a
                // registered callback does not keep its owner alive.
                primary = HashSet<String>(1)
                secondary = HashSet<String?>(1)
                tertiary = ArrayList<WeakReference<PermissionCallback>>(1)
                // collect every permission name known to the platform
                synchronized(this) {
                    for (field in Manifest.permission::class.java.fields) {
                        if (!java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                        var name: String?
                        try {
                            // For a static field, Field.get ignores its object argument.
                            name = field.get("") as String?
                        } catch (e: IllegalAccessException) {
                            // A field that cannot be read adds null to the known set.
                            Log.e("w", "Could not access field", e)
                            name = null
                        }
                        (secondary as HashSet<String?>).add(name)
                    }
                }
            }
        }
    }

    /**
     * Sets only kind. All three slots stay null until they are assigned directly, which the
     * JvmField slots allow.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 22: run later writes the given state bundle into this named file under the app's files
     * directory.
     */
    constructor(application: Application, state: Bundle?) {
        kind = 22
        primary = application
        secondary = "SAVED_TABS.parcel"
        tertiary = state
    }

    /**
     * Kind 23: provide reads through the data manager. The function slot is stored here but is not
     * read by provide.
     */
    constructor(application: Application, manager: DataManager, function: SwitchFunction?) {
        kind = 23
        primary = application
        secondary = manager
        tertiary = function
    }

    /**
     * Kind 24: keeps the context for openCategory and resolves the home label once into tertiary.
     * secondary stays null.
     */
    constructor(context: Context) {
        kind = 24
        primary = context
        val string = context.getString(R.string.home)
        tertiary = string
    }

    /**
     * Kind 1: a String property delegate. getValue and setValue use this key on these preferences,
     * and the default applies only when the key is absent.
     */
    constructor(preferences: SharedPreferences?, key: String?, defaultValue: String) {
        kind = 1
        primary = key
        secondary = defaultValue
        tertiary = preferences
    }

    /**
     * Kind 3: most callbacks report the adapter in primary to the listener in secondary.
     */
    constructor(outerAdapter: CustomEventAdapter, adapter: CustomEventAdapter?, listener: MediationInterstitialListener?) {
        kind = 3
        tertiary = outerAdapter
        primary = adapter
        secondary = listener
    }

    /**
     * Kind 4: the heap steps read and write the queue's array and compare elements with the
     * ordering.
     */
    constructor(queue: MinMaxPriorityQueue<*>?, ordering: Ordering<*>?) {
        kind = 4
        tertiary = queue
        primary = ordering
    }

    /**
     * Kind 7: keeps the listener, the calling thread's Choreographer and an adapter that routes
     * frame callbacks back to this object. Choreographer.getInstance throws when the calling
     * thread has no Looper.
     */
    constructor(listener: FrameListener?) {
        kind = 7
        primary = listener
        secondary = Choreographer.getInstance()
        tertiary = FrameCallbackAdapter(this)
    }

    /**
     * Kind 14: starts a request builder with a random id and a spec naming the worker class with
     * the overwriting input merger. The worker class name is the first tag.
     */
    constructor(workerClass: Class<*>) {
        kind = 14
        tertiary = HashSet<String>()
        primary = UUID.randomUUID()
        secondary = JobSpec((primary as UUID).toString(), workerClass.name)
        val name = workerClass.name
        (tertiary as HashSet<String>).add(name)
        (secondary as JobSpec).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * The slot order differs from the next constructor: the first argument goes to tertiary, the
     * second to primary and the third to secondary.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    /**
     * Arguments fill primary, secondary and tertiary in order. The flag is not stored.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 2: hasNext and next serve lines from the pending queue before reading more from the
     * reader.
     */
    constructor(pending: ArrayDeque<String>?, reader: BufferedReader?) {
        kind = 2
        secondary = pending
        primary = reader
    }

    /**
     * Renames the path in primary to the path in secondary, the same slots that accept reads after
     * a rename, and emits one Boolean. The rename runs only when the source exists and the target
     * does not, so an existing target yields false without touching either file. renameTo reports
     * failure as false instead of throwing.
     */
    fun renameFile(emitter: ObservableEmitter<Boolean>) {
        val source = File(primary as String)
        val target = File(secondary as String)
        val renamed: Boolean = if (source.exists() && !target.exists()) source.renameTo(target) else false
        val disposed = emitter.isDisposed()
        val observer = emitter
        if (!disposed) {
            observer.onNext(renamed)
        }
        // Disposal is checked again because a subscriber may dispose from inside onNext. The
        // finally block disposes the emitter even if onComplete throws.
        if (!emitter.isDisposed()) {
            try {
                observer.onComplete()
            } finally {
                (emitter as io.reactivex.disposables.Disposable).dispose()
            }
        }
    }

    /**
     * Marks a Poolable as recycled, resets the instance with the resetter in secondary, and then
     * returns whatever the inner pool in tertiary answers about keeping it.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().recycled = true
        }
        (secondary as Resetter<Any>).reset(instance as Any)
        return (tertiary as ObjectPool).release(instance)
    }

    /**
     * Kind 0 receives a content header. Any other kind receives the Boolean result of renameFile.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // A header with a positive length updates the stream's length and the size label. A
            // null header, or a length of zero or less, leaves both as they were.
            0 -> {
                val header = value as ContentHeader?
                if (header != null && header.length > 0L) {
                    val length = header.length
                    val stream = primary as StreamInfo
                    stream.length = length
                    // The size text comes from the platform formatter with the holder dialog's
                    // context, so the units and digits follow that context's locale.
                    val text = Formatter.formatFileSize((tertiary as StreamViewHolder).dialog.context, stream.length)
                    (secondary as TextView).text = text
                }
            }
            else -> {
                // On false nothing changes: no list item, task or download record is touched.
                if (value as Boolean) {
                    val view = (tertiary as ViewPresenter).activity
                    if (view != null) {
                        val adapter = view.adapter
                        val oldPath = primary as String?
                        val newPath = secondary as String?
                        if (adapter != null) {
                            // Only the first item whose path equals the old path is updated, and
                            // then the loop stops.
                            for (item in adapter.items as List<FileItem?>) {
                                if (item == null || item.path != oldPath) {
                                    continue
                                }
                                item.path = newPath
                                var name: String? = File(newPath).name
                                // When the path gives no name, the name falls back to the text
                                // after the last separator.
                                if (TextUtils.isEmpty(name)) {
                                    val separator = File.separator
                                    if (newPath!!.lastIndexOf(separator) > -1) {
                                        name = newPath.substring(newPath.lastIndexOf(separator) + 1, newPath.length)
                                    }
                                }
                                item.name = name
                                break
                            }
                            // Called once after the search, even when no item matched.
                            adapter.notifyDataSetChanged()
                        }
                        Tracker.getInstance()
                        // Posts a task carrying both paths to the task runner. What is done with
                        // them is up to ArgsTask.
                        TaskRunner.post(1, ArgsTask(24, newPath, oldPath, false))
                        IoUtils.INSTANCE
                        // Records are updated only when the registry reports ready. Otherwise a
                        // stored download keeps the old path.
                        if (DownloadRegistry.ready) {
                            // look up the download that still points at the old path
                            var id = -1L
                            for (entry in DownloadRegistry.getInstance().tasks.entries) {
                                // A null record ends the scan, so records after it are not
                                // checked.
                                val record = entry.value as DownloadRecord? ?: break
                                if (oldPath != null && oldPath == record.filePath) {
                                    id = record.id
                                    break
                                }
                            }
                            // Needs both a matching id and a non-empty last segment of the old
                            // path. For example, an old path of "/" has no segment and skips the
                            // update.
                            if (id != -1L && !TextUtils.isEmpty(Uri.parse(oldPath).lastPathSegment)) {
                                val downloads =
                                    DownloadRegistry.getInstance().tasks as ConcurrentSkipListMap<Long, DownloadRecord?>
                                if (downloads.containsKey(id)) {
                                    val record = downloads[id]
                                    if (record != null) {
                                        record.filePath = newPath
                                        // The changed record is put back under the same key.
                                        downloads[id] = record
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes an instance from the inner pool first and creates one with the factory only when the
     * pool gives null. A Poolable is then marked as in use, so acquire and release flip the same
     * verifier flag.
     */
    override fun acquire(): Any? {
        var instance = (tertiary as ObjectPool).acquire()
        if (instance == null) {
            instance = (primary as Factory<*>).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                instance!!.javaClass.toString()
            }
        }
        if (instance is Poolable) {
            instance.getVerifier().recycled = false
        }
        return instance
    }

    /**
     * Kind 23, the downloads page: loads the stored downloads through the manager, writes them as
     * an HTML list to downloads.html in the app files directory and gives the page's file URL.
     * When loading or writing fails, the page written last is given.
     */
    override fun provide(): Stream<String> {
        val manager = secondary as DataManager
        val page = File((primary as Application).filesDir, "downloads.html")
        return Stream.fromCallable(ManagerCallable(manager, 2))
            .map { list ->
                val html = StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                    .append(TextUtils.htmlEncode((primary as Application).getString(R.string.action_downloads))).append("</title></head><body>")
                for (entry in list as List<app.download.model.DownloadEntry>) {
                    // Each entry becomes one linked paragraph. A missing title falls back to the
                    // URL, and a missing URL or size becomes empty text. All of it is escaped with
                    // htmlEncode so stored text cannot break the markup.
                    html.append("<p><a href=\"").append(TextUtils.htmlEncode(entry.url ?: "")).append("\">")
                        .append(TextUtils.htmlEncode(entry.title ?: entry.url ?: "")).append("</a> ")
                        .append(TextUtils.htmlEncode(entry.contentSize ?: "")).append("</p>")
                }
                html.append("</body></html>").toString()
            }
            .map { html -> FileOutputStream(page).use { it.write(html.toByteArray()) }; page }
            .onErrorReturnItem(page)
            .map { file -> "file://" + file.absolutePath }
    }

    /**
     * Bitmap drawables are wrapped as a bitmap resource using the pool in primary and handed to
     * the transcoder in secondary. GIF drawables go unchanged to the transcoder in tertiary. Any
     * other drawable, or null, gives null.
     */
    override fun transcode(resource: Resource<Any?>, options: Options): Resource<Any?>? {
        var current: Resource<*>? = resource
        val drawable = resource.get() as Drawable?
        val encoder: Any?
        if (drawable is BitmapDrawable) {
            current = BitmapResource.obtain(drawable.bitmap, primary as BitmapPool)
            encoder = secondary
        } else {
            if (drawable !is GifDrawable) {
                return null
            }
            encoder = tertiary
        }
        return (encoder as ResourceEncoder<Any?, Any?>).transcode(current as Resource<Any?>, options)
    }

    /**
     * Registers the permissions with the callback but keeps only a weak reference. A callback that
     * has been collected is later dropped by onPermissionsResult or removeCallback.
     */
    @Synchronized
    fun addCallback(permissions: Array<String>, callback: PermissionCallback) {
        callback.register(permissions)
        (tertiary as ArrayList<WeakReference<PermissionCallback>>).add(WeakReference(callback))
    }

    /**
     * Moves the element toward the root in two-level jumps while its grandparent orders after it,
     * shifting each such grandparent down, and returns the final index where the element is
     * stored. Positions 0 to 2 have no grandparent, so the loop stops there. For example, from
     * index 7 the grandparent is 1, and the loop ends at 1.
     */
    fun moveUpByGrandparents(index: Int, element: Any?): Int {
        var position = index
        val heap = tertiary as MinMaxPriorityQueue<Any?>
        while (position > 2) {
            val grandparent = parentIndex(parentIndex(position))
            val ancestor = heap.elementData(grandparent)
            // A grandparent that compares equal stops the climb and is not moved.
            if ((primary as Ordering<Any?>).compare(ancestor, element) <= 0) {
                break
            }
            heap.queue[position] = ancestor
            position = grandparent
        }
        heap.queue[position] = element
        return position
    }

    /**
     * Builds a request from the current id, spec and tag set. The builder then gets a fresh id and
     * a new spec object filled from the old one, so later changes on the builder do not touch the
     * returned request's spec.
     */
    fun build(): JobRequest {
        val id = primary as UUID
        val spec = secondary as JobSpec
        val tags = tertiary as HashSet<String>
        val request = JobRequest()
        request.id = id
        request.spec = spec
        request.tags = tags
        val constraints = spec.constraints
        // Precedence groups this as (API 24 or higher and at least one content URI trigger) or
        // battery-not-low or charging or device-idle. Below API 24, content URI triggers alone
        // never count.
        val hasUnsupportedConstraints =
            Build.VERSION.SDK_INT >= 24 && constraints.contentUriTriggers.uris.size > 0 ||
                constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle
        // Only expedited specs are checked. Throwing here leaves the builder's id and spec
        // unchanged.
        if ((secondary as JobSpec).expedited && hasUnsupportedConstraints) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        // prepare a fresh copy for the next request built from this builder
        primary = UUID.randomUUID()
        val previous = secondary as JobSpec
        val copy = JobSpec()
        // These defaults are overwritten below by the previous spec's values, including state.
        copy.state = 1
        copy.input = JobData.EMPTY
        copy.output = JobData.EMPTY
        copy.constraints = JobConstraints.NONE
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = previous.id
        copy.workerClassName = previous.workerClassName
        copy.state = previous.state
        copy.inputMergerClassName = previous.inputMergerClassName
        copy.input = JobData(previous.input)
        copy.output = JobData(previous.output)
        copy.initialDelay = previous.initialDelay
        copy.intervalDuration = previous.intervalDuration
        copy.flexDuration = previous.flexDuration
        val previousConstraints = previous.constraints
        // Fresh constraints start from defaults and then take the previous values. The previous
        // content URI triggers object is carried over as it is.
        val constraintsCopy = JobConstraints(0)
        constraintsCopy.requiredNetworkType = 1
        constraintsCopy.triggerContentUpdateDelay = -1L
        constraintsCopy.triggerMaxContentDelay = -1L
        constraintsCopy.contentUriTriggers = UriTriggers()
        constraintsCopy.requiresCharging = previousConstraints.requiresCharging
        constraintsCopy.requiresDeviceIdle = previousConstraints.requiresDeviceIdle
        constraintsCopy.requiredNetworkType = previousConstraints.requiredNetworkType
        constraintsCopy.requiresBatteryNotLow = previousConstraints.requiresBatteryNotLow
        constraintsCopy.requiresStorageNotLow = previousConstraints.requiresStorageNotLow
        constraintsCopy.contentUriTriggers = previousConstraints.contentUriTriggers
        copy.constraints = constraintsCopy
        copy.runAttemptCount = previous.runAttemptCount
        copy.backoffPolicy = previous.backoffPolicy
        copy.backoffDelayDuration = previous.backoffDelayDuration
        copy.periodStartTime = previous.periodStartTime
        copy.minimumRetentionDuration = previous.minimumRetentionDuration
        copy.scheduleRequestedAt = previous.scheduleRequestedAt
        copy.expedited = previous.expedited
        copy.outOfQuotaPolicy = previous.outOfQuotaPolicy
        secondary = copy
        // The copy gets the new id only after the request is built, so the returned request keeps
        // the old id.
        copy.id = (primary as UUID).toString()
        return request
    }

    /**
     * Chooses the parent, or the parent's childless sibling when that sibling compares below the
     * parent. If the chosen element orders before element, the two swap and the chosen position is
     * returned. Otherwise element is stored at index.
     */
    fun swapUpWithParent(index: Int, element: Any?): Int {
        val heap = tertiary as MinMaxPriorityQueue<Any?>
        if (index == 0) {
            heap.queue[0] = element
            return 0
        }
        var parent = parentIndex(index)
        var parentElement = heap.elementData(parent)
        val ordering = primary as Ordering<Any?>
        if (parent != 0) {
            // the parent's sibling may hold a smaller element when it has no children
            val aunt = parentIndex(parent) * 2 + 2
            // For example, with size 5 and index 3, the parent is 1 and the sibling is 2. The
            // sibling's first child would be at 5, which is past the end, so position 2 is also
            // considered.
            if (aunt != parent && aunt * 2 + 1 >= heap.size) {
                val auntElement = heap.elementData(aunt)
                if (ordering.compare(auntElement, parentElement) < 0) {
                    parent = aunt
                    parentElement = auntElement
                }
            }
        }
        // Only a strictly smaller candidate swaps. On a tie, element stays at index.
        if (ordering.compare(parentElement, element) < 0) {
            val queue = heap.queue
            queue[index] = parentElement
            queue[parent] = element
            return parent
        }
        heap.queue[index] = element
        return index
    }

    /**
     * MATCH_PARENT takes the height from the size source in primary, and WRAP_CONTENT or 0 takes
     * it from secondary. Any other value is a fixed pixel height, so 96 returns 96.
     */
    override fun getHeight(): Int {
        val height = (tertiary as ExtendedFloatingActionButton).layoutParams.height
        val size: Any?
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            size = primary
        } else {
            if (height != 0 && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                return height
            }
            size = secondary
        }
        return (size as SizedView).getHeight()
    }

    /**
     * Reports the button's layout size with 0 in either dimension turned into WRAP_CONTENT.
     * MATCH_PARENT and fixed sizes pass through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = tertiary as ExtendedFloatingActionButton
        val width = button.layoutParams.width
        val height = button.layoutParams.height
        return ViewGroup.LayoutParams(
            if (width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else width,
            if (height != 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getPaddingEnd(): Int {
        return (tertiary as ExtendedFloatingActionButton).paddingEnd
    }

    override fun getPaddingStart(): Int {
        return (tertiary as ExtendedFloatingActionButton).paddingStart
    }

    /**
     * Applies the same rules as getHeight to the width.
     */
    override fun getWidth(): Int {
        val width = (tertiary as ExtendedFloatingActionButton).layoutParams.width
        val size: Any?
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            size = primary
        } else {
            if (width != 0 && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                return width
            }
            size = secondary
        }
        return (size as SizedView).getWidth()
    }

    /**
     * Scans up to length positions from index and returns the position of the smallest element
     * under the ordering, or -1 when index is past the end. The end is clamped to the heap size.
     * With size 10 and length 4, index 5 scans 5 to 8, while index 8 gives min(8, 6) + 4 = 10 and
     * scans 8 and 9.
     */
    fun findMinIndex(index: Int, length: Int): Int {
        var minIndex = index
        val heap = tertiary as MinMaxPriorityQueue<Any?>
        if (index >= heap.size) {
            return -1
        }
        // Index 0 is rejected with IllegalStateException.
        Preconditions.checkState(index > 0)
        val end = Math.min(index, heap.size - length) + length
        for (i in index + 1 until end) {
            val element = heap.elementData(i)
            val current = heap.elementData(minIndex)
            if ((primary as Ordering<Any?>).compare(element, current) < 0) {
                minIndex = i
            }
        }
        return minIndex
    }

    /**
     * Queries one category from the file store, maps the result, and delivers it on the main
     * thread to a category handler bound to this object. Errors go to the shared default consumer,
     * and the returned subscription lets callers cancel the load.
     */
    fun loadCategory(category: String): Subscription {
        val source = FileManager.getInstance().queryCategory(category)
        val function = SwitchFunction(8)
        return source.map(function)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategoryHandler(3, this, category, false), DefaultHandlers.callbacks)
    }

    /**
     * Loads are added to the subscription set in tertiary, so disposing that set cancels them.
     */
    fun refresh(category: String?) {
        // Without a set nothing is loaded, so no load starts that the set could not later dispose.
        if (tertiary as SubscriptionSet? == null) {
            return
        }
        // A null or empty category reloads pic, video and other, each with its own subscription.
        if (!TextUtils.isEmpty(category)) {
            (tertiary as SubscriptionSet).add(loadCategory(category!!))
        } else {
            (tertiary as SubscriptionSet).add(loadCategory("pic"))
            (tertiary as SubscriptionSet).add(loadCategory("video"))
            (tertiary as SubscriptionSet).add(loadCategory("other"))
        }
    }

    /**
     * Looks up a public method named by secondary, with the parameter types in tertiary or none
     * when they are null. Returns null when the name is null, the method is missing, or its return
     * type cannot be assigned to the type in primary. A null type in primary accepts any return
     * type.
     */
    fun findMethod(cls: Class<*>): Method? {
        val name = secondary as String? ?: return null
        val parameterTypes = tertiary as Array<Class<*>>?
        var method: Method? = try {
            cls.getMethod(name, *(parameterTypes ?: arrayOf<Class<*>>()))
        } catch (e: NoSuchMethodException) {
            null
        }
        if (method != null && method.modifiers and Modifier.PUBLIC == 0) {
            method = null
        }
        if (method != null) {
            val returnType = primary as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                return null
            }
        }
        return method
    }

    /**
     * Unknown names are reported to the callback with status 3 and granted ones with status 1.
     * Denied ones get no status call here and are returned for a request, unless they are already
     * pending from an earlier request.
     */
    fun collectMissingPermissions(activity: Activity, permissions: Array<String>, callback: PermissionCallback): ArrayList<String> {
        val missing = ArrayList<String>(permissions.size)
        for (permission in permissions) {
            val status: Int
            if (!(secondary as HashSet<String?>).contains(permission)) {
                // not a permission known to the platform
                status = 3
            } else {
                if (ContextHelper.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (!(primary as HashSet<String>).contains(permission)) {
                        missing.add(permission)
                    }
                    continue
                }
                // already granted
                status = 1
            }
            callback.notifyStatus(status, permission)
        }
        return missing
    }

    /**
     * Returns the stored string for the key, or the constructor's default when the key is absent.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): Any {
        val defaultValue = secondary as String?
        val string = (tertiary as SharedPreferences).getString(primary as String?, defaultValue)
        return string!!
    }

    /**
     * Each ad callback logs the event and then forwards it to the listener in secondary, together
     * with an adapter.
     */
    override fun onAdClicked() {
        zzo.zzd("Custom event adapter called onAdClicked.")
        (secondary as MediationInterstitialListener).onAdClicked(primary as MediationInterstitialAdapter)
    }

    override fun onAdClosed() {
        zzo.zzd("Custom event adapter called onAdClosed.")
        (secondary as MediationInterstitialListener).onAdClosed(primary as MediationInterstitialAdapter)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.")
        (secondary as MediationInterstitialListener).onAdFailedToLoad(primary as MediationInterstitialAdapter, errorCode)
    }

    override fun onAdLeftApplication() {
        zzo.zzd("Custom event adapter called onAdLeftApplication.")
        (secondary as MediationInterstitialListener).onAdLeftApplication(primary as MediationInterstitialAdapter)
    }

    /**
     * Unlike the other callbacks, this one reports the outer adapter held in tertiary.
     */
    override fun onAdLoaded() {
        zzo.zzd("Custom event adapter called onReceivedAd.")
        (secondary as MediationInterstitialListener).onAdLoaded(tertiary as MediationInterstitialAdapter)
    }

    override fun onAdOpened() {
        zzo.zzd("Custom event adapter called onAdOpened.")
        (secondary as MediationInterstitialListener).onAdOpened(primary as MediationInterstitialAdapter)
    }

    /**
     * Keeps one peeked line in tertiary. A held line is returned first, then queued lines from
     * secondary, then reader lines with blank ones skipped. Returns false only when the reader is
     * exhausted. Queued lines are used as given, without trimming.
     */
    @Throws(IOException::class)
    fun hasNext(): Boolean {
        if (tertiary as String? != null) {
            return true
        }
        val pending = secondary as Queue<String>
        if (!pending.isEmpty()) {
            tertiary = Assertions.checkNotNull(pending.poll())
            return true
        }
        var line: String
        do {
            val raw = (primary as BufferedReader).readLine()
            // tertiary is null again once the reader returns null, so a later call reads again
            // instead of reporting a stale line.
            tertiary = raw
            if (raw == null) {
                return false
            }
            // Trimming with it <= ' ' removes spaces and control characters at both ends. For
            // example, "  abc\t" becomes "abc", while "\t" becomes empty and is skipped.
            line = raw.trim { it <= ' ' }
            tertiary = line
        } while (line.isEmpty())
        return true
    }

    /**
     * Calls the method found by findMethod on target. A missing method or an access failure
     * becomes an AssertionError. An exception thrown by the method itself propagates wrapped in
     * InvocationTargetException.
     */
    fun invokeMethod(target: Any, vararg args: Any?): Any? {
        val method = findMethod(target.javaClass)
            ?: throw AssertionError("Method " + secondary as String? + " not supported for object " + target)
        try {
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Like invokeMethod, but a missing or inaccessible method is ignored. An exception from the
     * method itself is rethrown as is when it is a RuntimeException, and wrapped in an
     * AssertionError otherwise.
     */
    fun invokeOptionalMethod(target: Any, vararg args: Any?) {
        try {
            val method = findMethod(target.javaClass)
            if (method != null) {
                try {
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    // an inaccessible optional method is skipped
                }
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Writes the bundle in tertiary as marshalled Parcel bytes to the file named by secondary,
     * replacing earlier content. An IOException is only logged, and the stream is closed in every
     * case.
     */
    override fun run() {
        val file = File((primary as Application).filesDir, secondary as String)
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(file)
            val parcel = Parcel.obtain()
            parcel.writeBundle(tertiary as Bundle?)
            val bytes = parcel.marshall()
            stream.write(bytes)
            stream.flush()
            parcel.recycle()
        } catch (e: IOException) {
            Log.e("FileUtils", "Unable to write bundle to storage")
        } finally {
            IoUtils.closeQuietly(stream)
        }
    }

    /**
     * Opens the file list screen for one category, passed under file_category_index. The category
     * may be null.
     */
    fun openCategory(category: String?) {
        val bundle = Bundle()
        bundle.putString("file_category_index", category)
        val context = primary as Context
        val intent = Intent(context, FilesListActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Throws NoSuchElementException when hasNext finds no further line.
     */
    @Throws(IOException::class)
    fun next(): String? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Clearing the held line after reading it makes the following hasNext fetch a new one.
        val line = tertiary as String?
        tertiary = null
        return line
    }

    /**
     * Reads only the first min(permissions.size, results.size) pairs, so 3 names with 2 results
     * read 2. Removes callbacks that are gone or that accept a result, then clears the pending
     * mark for each answered permission.
     */
    @Synchronized
    fun onPermissionsResult(permissions: Array<String>, results: IntArray) {
        var length = permissions.size
        if (results.size < length) {
            length = results.size
        }
        val iterator = (tertiary as ArrayList<WeakReference<PermissionCallback>>).iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next().get()
            var index = 0
            while (index < length) {
                // Results are offered in order until one returns true. A callback that returns
                // false for every result stays registered.
                if (callback == null || callback.handleResult(results[index], permissions[index])) {
                    iterator.remove()
                    break
                }
                index++
            }
        }
        for (index in 0 until length) {
            (primary as HashSet<String>).remove(permissions[index])
        }
    }

    /**
     * An index past the stream list does nothing. The request carries the tab's page URL when
     * there is a tab, plus the stored cookies for the URL. Any failure while starting is printed
     * and dropped.
     */
    fun download(index: Int, fileName: String) {
        val video = primary as VideoInfo
        if (index >= video.streams.size) {
            return
        }
        val info = video.streams[index] as StreamInfo
        try {
            val tab = secondary as BrowserTab?
            val request = Request(Uri.parse(info.url), tab?.getUrl())
            request.streamInfo = info
            request.addHeader("Cookie", CookieManager.getInstance().getCookie(info.url))
            // The start is scheduled from the browser activity in tertiary with the stream's URL,
            // MIME type, stored length and the chosen file name.
            DownloadStarter(
                tertiary as BrowserActivity, request, info.url, info.mimeType, null,
                info.length, fileName
            ).scheduleStart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the list in secondary with the four corners of the view in primary, clockwise from top
     * left, shifted by its parent's left and top when the parent is a ViewGroup. For example,
     * bounds 10, 20, 110, 70 inside a parent at 5, 5 give (15,25), (115,25), (115,75) and (15,75).
     * A null view leaves the list as it was.
     */
    fun computeScale() {
        val view = primary as View?
        if (view != null) {
            val parent = view.parent
            val insetLeft = if (parent is ViewGroup) parent.left else 0
            val insetTop = if (parent is ViewGroup) parent.top else 0
            val pulsify = secondary as MutableList<PointF>
            pulsify.clear()
            pulsify.add(PointF((view.left + insetLeft).toFloat(), (view.top + insetTop).toFloat()))
            pulsify.add(PointF((view.right + insetLeft).toFloat(), (view.top + insetTop).toFloat()))
            pulsify.add(PointF((view.right + insetLeft).toFloat(), (view.bottom + insetTop).toFloat()))
            pulsify.add(PointF((view.left + insetLeft).toFloat(), (view.bottom + insetTop).toFloat()))
        }
    }

    /**
     * Removes every reference to the callback and every already-cleared reference. Passing null
     * removes only the cleared ones.
     */
    @Synchronized
    fun removeCallback(callback: PermissionCallback?) {
        val iterator = (tertiary as ArrayList<WeakReference<PermissionCallback>>).iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() !== callback && reference.get() != null) {
                continue
            }
            iterator.remove()
        }
    }

    /**
     * A null activity does nothing. If no permission needs asking, the callback is unregistered
     * right after its status calls. Otherwise the missing ones are marked pending until
     * onPermissionsResult clears them and are requested with request code 1.
     */
    @Synchronized
    fun requestPermissions(activity: Activity?, permissions: Array<String>, callback: PermissionCallback) {
        if (activity == null) {
            return
        }
        addCallback(permissions, callback)
        val missing = collectMissingPermissions(activity, permissions, callback)
        if (missing.isEmpty()) {
            removeCallback(callback)
        } else {
            val toRequest = missing.toTypedArray()
            (primary as HashSet<String>).addAll(missing)
            ActivityHelper.requestPermissions(activity, toRequest, 1)
        }
    }

    /**
     * Stores the value under the key with apply, which writes asynchronously. The value must be a
     * String, or the cast throws.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        val text = value as String
        (tertiary as SharedPreferences).edit().putString(primary as String?, text).apply()
    }

    /**
     * Same forwarding as the integer overload, but passes the AdError object on.
     */
    override fun onAdFailedToLoad(error: AdError) {
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.")
        (secondary as MediationInterstitialListener).onAdFailedToLoad(primary as MediationInterstitialAdapter, error)
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null

        @JvmField
        var defaultBitmap: Bitmap? = null

        @JvmField
        var placeholderBitmap: Bitmap? = null

        /**
         * Creates the shared instance on the first call with kind 12, which takes the
         * permission-registry branch of the constructor.
         */
        @JvmStatic
        fun getInstance(): AppHelper {
            if (instance == null) {
                instance = AppHelper(12)
            }
            return instance!!
        }

        /**
         * Gives the parent position in the array heap: (index - 1) / 2, so indexes 5 and 6 both
         * give 2. Index 0 gives 0 because integer division truncates toward zero.
         */
        @JvmStatic
        fun parentIndex(index: Int): Int {
            return (index - 1) / 2
        }
    }
}
