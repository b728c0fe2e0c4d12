/*
 * Multiplexes unrelated roles in one class. Each constructor fixes kind and fills the untyped
 * slots first to fourth, and each method casts those slots to the types its role needs, so calling
 * a method on a hub of another kind can throw ClassCastException. Roles include an action-mode
 * callback adapter (kind 18), a call dispatcher over deques (kind 15), a per-cache-key request
 * coalescer (kind 4), a Mutex-guarded once-only initializer (kind 16) and a dependency sorter
 * (kind 17). zzb(input) and zza(error) branch on kind for kinds 8 and 11, while the other
 * interface methods ignore kind. getInstance lazily creates one shared kind-0 hub.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.ads.internal.client.zzbb
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.client.zzr
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzv
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.a10
import com.google.android.gms.internal.ads.ca_2
import com.google.android.gms.internal.ads.ez
import com.google.android.gms.internal.ads.fa
import com.google.android.gms.internal.ads.n8
import com.google.android.gms.internal.ads.s6_2
import com.google.android.gms.internal.ads.w9_2
import com.google.android.gms.internal.ads.zy
import com.google.android.gms.internal.ads.zzaot
import com.google.android.gms.internal.ads.zzaoy
import com.google.android.gms.internal.ads.zzaph
import com.google.android.gms.internal.ads.zzapn
import com.google.android.gms.internal.ads.zzapt
import com.google.android.gms.internal.ads.zzbbg
import com.google.android.gms.internal.ads.zzbbn
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbeb
import com.google.android.gms.internal.ads.zzbf
import com.google.android.gms.internal.ads.zzbjk
import com.google.android.gms.internal.ads.zzbnj
import com.google.android.gms.internal.ads.zzbnq
import com.google.android.gms.internal.ads.zzboh
import com.google.android.gms.internal.ads.zzbzm
import com.google.android.gms.internal.ads.zzbzq
import com.google.android.gms.internal.ads.zzcek
import com.google.android.gms.internal.ads.zzcmi
import com.google.android.gms.internal.ads.zzcok
import com.google.android.gms.internal.ads.zzcpp
import com.google.android.gms.internal.ads.zzdtx
import com.google.android.gms.internal.ads.zzdua
import com.google.android.gms.internal.ads.zzdug
import com.google.android.gms.internal.ads.zzduh
import com.google.android.gms.internal.ads.zzduk
import com.google.android.gms.internal.ads.zzdul
import com.google.android.gms.internal.ads.zzecn
import com.google.android.gms.internal.ads.zzecp
import com.google.android.gms.internal.ads.zzeec
import com.google.android.gms.internal.ads.zzeho
import com.google.android.gms.internal.ads.zzejb
import com.google.android.gms.internal.ads.zzeyx
import com.google.android.gms.internal.ads.zzeyz
import com.google.android.gms.internal.ads.zzeza
import com.google.android.gms.internal.ads.zzfcj
import com.google.android.gms.internal.ads.zzfcu
import com.google.android.gms.internal.ads.zzfdj
import com.google.android.gms.internal.ads.zzfdz
import com.google.android.gms.internal.ads.zzfgm
import com.google.android.gms.internal.ads.zzfhr
import com.google.android.gms.internal.ads.zzfib
import com.google.android.gms.internal.ads.zzfjv
import com.google.android.gms.internal.ads.zzgjw
import com.google.android.gms.internal.ads.zzgoq
import com.google.android.gms.internal.ads.zzhqf
import com.google.android.gms.internal.ads.zzpe
import com.google.android.gms.internal.ads.zzxo
import com.google.android.gms.internal.ads.zzxu
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.ModeWrapper
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenu
import androidx.core.internal.view.SupportMenuItem
import androidx.core.util.Pools
import androidx.core.util.Preconditions
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.RoomDatabase
import app.datastore.core.DataStoreImpl as s0_2
import app.network.cache.CacheControlHolder
import okhttp3.OkHttpClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import polaris.downloader.BrowserApp
import settings.AppSettings
import polaris.downloader.download.DownloadStatusNotificationReceiver
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Shared holder whose behaviour depends on [kind]; the four slots hold the state of that kind.
 */
class TaskHub : zzbzq<Any?>, zzeyz, zzdtx, zzgoq<Any?, Any?>, zzbbg, zzfgm<Any?>, zzxu, ActionMode.Callback {

    /**
     * Selects the role and is fixed by the constructor, while the four slots below stay writable
     * by any caller.
     */
    @JvmField
    val kind: Int

    /**
     * Each slot's meaning depends on kind. For example, in kind 4 first maps cache keys to waiting
     * requests, while in kind 15 first is the executor that createExecutor builds lazily.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var third: Any? = null

    /** The default kind's handler and queue, read under these names; they are first and second. */
    @JvmField
    var handler: Any? = null

    @JvmField
    var queue: Any? = null

    /**
     * Builds the kinds that need no arguments. Kind 0 from getInstance, and any value other than
     * 2, 15 and 17, takes the else branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 2 leaves all four slots null.
            2 -> {
            }
            // Kind 15 keeps three deques. second holds ready calls, third holds calls promoted by
            // promoteAndExecute (capped at 64), and fourth holds calls added by executed and
            // removed by finished.
            15 -> {
                second = ArrayDeque<Any?>()
                third = ArrayDeque<Any?>()
                fourth = ArrayDeque<Any?>()
            }
            17 -> {
                // For kind 17, second maps each node to its ArrayList of dependencies, which visit
                // reads.
                first = Pools.SimplePool<Any>(10)
                second = SimpleArrayMap<Any?, Any?>(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            else -> {
                // BrowserApp.instance is nullable, so third can be null for this default kind.
                fourth = DownloadStatusNotificationReceiver()
                third = BrowserApp.instance
                second = app.model.BookmarkUpdate()
                first = ez(this, Looper.getMainLooper(), 8)
                // handler and queue copy the references in first and second. Later reassigning
                // first or second does not change them.
                handler = first
                queue = second
            }
        }
    }

    /**
     * Kind 18 adapter. first is the framework ActionMode.Callback that receives every call, second
     * caches ModeWrapper objects, and fourth caches menu wrappers keyed by the support menu.
     */
    constructor(context: Context, callback: android.view.ActionMode.Callback) {
        kind = 18
        this.third = context
        this.first = callback
        second = ArrayList<Any?>()
        fourth = SimpleArrayMap<Any?, Any?>()
    }

    /**
     * Kind 1 lays out one two-char slot per metadata entry in second and passes each entry to the
     * w_2 held in third.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 1
        this.fourth = typeface
        this.first = metadataList
        third = androidx.emoji2.text.w_2(1024)
        val length = metadataList.listLength()
        // Two chars per entry leave room for a surrogate pair; for example, 10 entries give a
        // 20-char array.
        second = CharArray(length * 2)
        val count = metadataList.listLength()
        for (index in 0 until count) {
            val metadata = androidx.emoji2.text.z_2(metadataList, index)
            val item = metadata.c()
            val codepoint = item.id()
            val charIndex = index * 2
            // Entry 3 writes at index 6. A codepoint above U+FFFF fills chars 6 and 7 with a
            // surrogate pair, while a BMP codepoint fills only char 6 and leaves char 7 as zero.
            Character.toChars(codepoint, second as CharArray, charIndex)
            // An entry whose b() is 0 or less throws IllegalArgumentException before the last
            // index below could become negative.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length")
            // For example, b() of 2 passes 0 and 1 as the bounds to w_2.a.
            val lastIndex = metadata.b() - 1
            (third as androidx.emoji2.text.w_2).a(metadata, 0, lastIndex)
        }
    }

    /**
     * Kind 13 must be built on a thread that has a Looper, because Looper.myLooper()!! throws
     * otherwise. The routing listener zy is then called on that thread's handler.
     */
    constructor(audioTrack: AudioTrack, audioSink: zzpe) {
        kind = 13
        this.first = audioTrack
        second = audioSink
        fourth = zy(this)
        val handler = Handler(Looper.myLooper()!!)
        third = handler
        audioTrack.addOnRoutingChangedListener(fourth as zy, handler)
    }

    /**
     * Kind 4 coalesces requests by cache key. first maps each in-flight key to its waiters, third
     * is the queue resent requests go to, fourth delivers responses, and second's zza is called if
     * a put to that queue is interrupted.
     */
    constructor(cacheDispatcher: zzaot, networkQueue: BlockingQueue<*>, delivery: zzaoy) {
        kind = 4
        first = HashMap<Any?, Any?>()
        this.fourth = delivery
        second = cacheDispatcher
        this.third = networkQueue
    }

    /**
     * Kind 5 holds everything zza(result) needs: the engine reference, the arguments to send, the
     * future that receives failures, and the handler.
     */
    constructor(handler: zzboh, engine: zzbnj, args: Any?, future: zzbzm) {
        kind = 5
        this.first = engine
        second = args
        this.third = future
        this.fourth = handler
    }

    constructor(component: w9_2) {
        kind = 6
        this.first = component
    }

    /**
     * Kind 7 feeds zza_4 and zzb. Both cast first to a non-null Long, so a null timestamp here
     * makes those calls throw.
     */
    constructor(component: w9_2, info: fa, timestamp: Long?, label: String) {
        kind = 7
        this.third = component
        this.fourth = info
        this.first = timestamp
        second = label
    }

    /**
     * Kind 8 uses these in zzb(input) and zza(error). zza(error) uses the stored url, while
     * zzb(input) uses its input as the url instead.
     */
    constructor(buffer: zzcmi, sender: zzfjv, url: String, signals: zzv) {
        kind = 8
        this.first = sender
        second = url
        this.third = signals
        this.fourth = buffer
    }

    /**
     * Kind 11 is the banner load callback. Both outcomes lock on loader and report either through
     * tracker or through loader.i, depending on a flag.
     */
    constructor(loader: zzeyx, tracker: zzfib, event: zzfhr, component: zzcpp) {
        kind = 11
        this.first = tracker
        second = event
        this.third = component
        this.fourth = loader
    }

    constructor(database: RoomDatabase) {
        kind = 3
        this.first = database
        second = c3.b_2(database, 4)
        third = c3.e_2(database, 1)
        fourth = c3.e_2(database, 2)
    }

    /**
     * Kind 19 keeps the four values that provideSuggestions passes to every suggestions source it
     * creates, except NoSuggestions.
     */
    constructor(httpClient: OkHttpClient, requestFactory: CacheControlHolder, application: Application?, logger: Any?) {
        kind = 19
        this.first = httpClient
        second = requestFactory
        this.third = application
        this.fourth = logger
    }

    /**
     * third is a snapshot made with toList, so later changes to the caller's list are not seen.
     * second completes only after doRun returns normally.
     */
    constructor(store: s0_2, tasks: List<*>) {
        kind = 16
        this.fourth = store
        first = Mutex()
        val done = CompletableDeferred<Unit>()
        second = done
        third = tasks.toList()
    }

    /**
     * Generic form for callers that fill the slots themselves. No kind-specific setup runs, so the
     * caller must supply values of the types the chosen kind casts to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    companion object {
        @JvmField
        var instance: TaskHub? = null

        @JvmField
        var drained = false

        @JvmField
        var started = false

        @JvmField
        var stopped = false

        /**
         * Sets drained only when both started and stopped are true. Nothing here ever clears
         * drained.
         */
        @JvmStatic
        fun evaluate(hub: TaskHub) {
            if (started && stopped) {
                drained = true
            }
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one kind-0 hub.
         * instance is also a public field, so assigning it changes what later calls return.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaskHub {
            if (instance == null) {
                instance = TaskHub(0)
            }
            return instance!!
        }
    }

        /**
         * Picks the search engine from the saved choice; choice 0 uses the saved custom URL.
         */
        fun createSearchEngine(): search.SearchEngine {
            val app = BrowserApp.instance
            var url: String? = null
            val preferences = app?.settings
            // Index 16 of delegatedProperties holds the stored search choice. It stays null when
            // the app or its settings are missing.
            val choice: Int? = if (app != null && preferences != null) {
                preferences.searchChoiceDelegate.getValue(preferences, AppSettings.delegatedProperties[16])
            } else {
                null
            }
            val engine: search.SearchEngine
            // A null choice, 1, or any unlisted value all give PresetSearch1.
            if (choice == null || choice != 0) {
                engine = when (choice) {
                    1 -> search.PresetSearch1()
                    2 -> search.PresetSearch2()
                    3 -> search.PresetSearch3()
                    4 -> search.PresetSearch4()
                    5 -> search.PresetSearch5()
                    6 -> search.PresetSearch6()
                    7 -> search.PresetSearch7()
                    8 -> search.PresetSearch8()
                    9 -> search.PresetSearch9()
                    10 -> search.PresetSearch10()
                    11 -> search.PresetSearch11()
                    else -> search.PresetSearch1()
                }
            } else {
                // The custom branch looks up BrowserApp.instance again and reads the URL under
                // property index 17. If the app, its settings or the saved URL is null, url!!
                // throws NullPointerException, so choice 0 needs a saved custom URL.
                val current = BrowserApp.instance
                if (current != null) {
                    val currentPreferences = current.settings
                    if (currentPreferences != null) {
                        url = currentPreferences.searchUrlDelegate.getValue(currentPreferences, AppSettings.delegatedProperties[17])
                    }
                }
                val titleRes = polaris.downloader.support.StringRes.search_engine_custom
                engine = search.CustomSearch("file:///android_asset/lightning.png", url!!, titleRes)
            }
            return engine
        }

    private fun onIgnoredError(error: Throwable) {
    }

    /**
     * Depth-first visit that adds [node] to [result] after everything it depends on.
     */
    fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in result return at once, so a shared dependency appears only once. For
        // example, A->[B, C] and B->[C] yield C, B, A.
        if (result.contains(node)) {
            return
        }
        // Reaching a node that is still on the current path means a cycle. For example, A->[B] and
        // B->[A] throw on the second visit of A.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        // Marks node as on the path before recursing into its edges. A node with no entry in
        // second has no dependencies and is added directly.
        visiting.add(node)
        val edges = (second as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<Any?>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                visit(edges[index], result, visiting)
            }
        }
        // visiting holds only the current path. Dropping the node here lets other branches reach
        // it later without a false cycle report.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Looks up or creates the wrapper for mode, so the framework callback sees the same
     * ModeWrapper in every phase.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        val wrapper = getWrapper(mode)
        (first as android.view.ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val wrapper = getWrapper(mode)
        // Caching menu wrappers by support menu means create and prepare hand the framework
        // callback the same wrapper object for one menu.
        val menus = fourth as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            // The cast requires menu to implement SupportMenu; any other Menu throws
            // ClassCastException.
            wrappedMenu = MenuWrapperICS(third as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return (first as android.view.ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val wrapper = getWrapper(mode)
        val menus = fourth as SimpleArrayMap<Any?, Any?>
        // Uses the same cache as onPrepareActionMode, so whichever runs first creates the wrapper
        // and the other reuses it.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(third as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return (first as android.view.ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Runs the stored initialization once and publishes the resulting data to the store.
     */
    suspend fun doRun() {
        // A null or empty task list skips the lock. Otherwise s0_2.f runs with true inside
        // store.g().lock.
        val tasks = third as List<*>?
        val store = fourth as s0_2
        // Both branches suspend in s0_2.f through suspendCoroutineUninterceptedOrReturn, which
        // either returns the result at once or resumes later with it. Only the boolean argument
        // differs between them.
        val data = if (tasks != null && !tasks.isEmpty()) {
            store.g().lock {
                suspendCoroutineUninterceptedOrReturn<Any?> { s0_2.f(store, true, it) }
            }
        } else {
            suspendCoroutineUninterceptedOrReturn<Any?> { s0_2.f(store, false, it) }
        }
        (fourth as s0_2).h.tryEmit(data)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val wrapper = getWrapper(mode)
        // Unlike menus, item wrappers are not cached: every click wraps the item in a new
        // MenuItemWrapperICS.
        val wrappedItem = MenuItemWrapperICS(third as Context, item as SupportMenuItem)
        return (first as android.view.ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /**
     * Records a call in fourth, the deque that finished removes from. It locks this hub, like the
     * other deque accesses of kind 15.
     */
    @Synchronized
    fun executed(call: okhttp3.Call) {
        (fourth as ArrayDeque<Any?>).add(call)
    }

    /**
     * Creates the pool at most once. The hub lock stops two threads from both seeing first as
     * null.
     */
    @Synchronized
    fun createExecutor() {
        if ((first as ThreadPoolExecutor?) == null) {
            val unit = TimeUnit.SECONDS
            val queue = SynchronousQueue<Runnable>()
            val threadFactory = okhttp3.internal.threadFactory("OkHttp Dispatcher", false)
            // The pool has no core threads, no thread limit and a 60-second idle timeout. Because
            // the SynchronousQueue holds nothing, each submitted task goes to an idle thread or a
            // new one.
            first = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
        }
    }

    /**
     * The call must be in fourth. Removing an unknown call, or one already finished, throws
     * AssertionError.
     */
    fun finished(call: okhttp3.Call) {
        val running = fourth as ArrayDeque<Any?>
        synchronized(this) {
            if (!running.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        // Runs after the lock is released; promoteAndExecute takes the lock itself and rechecks
        // the ready calls.
        promoteAndExecute()
    }

    /**
     * Matches wrappers by identity on their b field. A new ModeWrapper is created and kept in
     * second only for an ActionMode not seen before.
     */
    fun getWrapper(mode: ActionMode): ModeWrapper {
        val wrappers = second as ArrayList<Any?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index] as ModeWrapper?
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = ModeWrapper(third as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Collects promotable calls while holding the hub lock, then handles them after releasing it.
     */
    fun promoteAndExecute() {
        val executable = ArrayList<Any?>()
        synchronized(this) {
            val ready = (second as ArrayDeque<Any?>).iterator()
            while (ready.hasNext()) {
                checkNotNull(ready.next())
                // Stops once third holds 64 calls. For example, with 64 running, every ready call
                // stays in second until a later call to this method.
                if ((third as ArrayDeque<Any?>).size >= 64) {
                    break
                }
                val running = (third as ArrayDeque<Any?>).iterator()
                if (running.hasNext()) {
                    checkNotNull(running.next())
                    throw NullPointerException()
                }
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // loop that is still walking second.
                ready.remove()
                executable.add(null)
                (third as ArrayDeque<Any?>).add(null)
            }
            runningCallsCount()
        }
        // This path builds the pool only when at least one call was promoted in this round.
        if (executable.size > 0) {
            checkNotNull(executable[0])
            createExecutor()
            throw NullPointerException()
        }
    }

    /**
     * Picks the suggestion source from the saved choice.
     */
    fun provideSuggestions(): search.suggest.SuggestionsRepository {
        val app = BrowserApp.instance
        val preferences = app?.settings
        val choice: Int? = if (app != null && preferences != null) {
            preferences.suggestionChoice
        } else {
            null
        }
        val suggestions: search.suggest.SuggestionsRepository
        // Choice 0 turns suggestions off. Every other value casts the slots, so this needs a
        // kind-19 hub; 2, 3 and 4 pass 1, 0 and 2 as the last RegionalSuggestions argument, and a
        // missing app gives null, which falls to the else branch.
        if (choice == null || choice != 0) {
            val logger = fourth
            val application = third as Application?
            val requestFactory = second as CacheControlHolder?
            val httpClient = first as OkHttpClient?
            suggestions = when (choice) {
                1 -> search.suggest.GoogleSuggestions(httpClient, requestFactory, application, logger)
                2 -> search.suggest.RegionalSuggestions(httpClient, requestFactory, application, logger, 1)
                3 -> search.suggest.RegionalSuggestions(httpClient, requestFactory, application, logger, 0)
                4 -> search.suggest.RegionalSuggestions(httpClient, requestFactory, application, logger, 2)
                else -> search.suggest.GoogleSuggestions(httpClient, requestFactory, application, logger)
            }
        } else {
            suggestions = search.suggest.NoSuggestions()
        }
        return suggestions
    }

    /**
     * Runs [doRun] at most once; the mutex keeps concurrent callers from running it twice.
     */
    suspend fun runIfNeeded() {
        // Fast path that skips the mutex once the deferred is complete. The second check inside
        // withLock covers callers that waited while another caller ran doRun.
        if ((second as CompletableDeferred<*>).isCompleted) {
            return
        }
        (first as Mutex).withLock {
            // If doRun throws, complete is skipped and withLock releases the mutex, so the next
            // caller runs doRun again.
            if (!(second as CompletableDeferred<*>).isCompleted) {
                doRun()
                (second as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    /**
     * Counts third and fourth but not second, so calls still waiting in the ready deque are
     * excluded.
     */
    @Synchronized
    fun runningCallsCount(): Int {
        return (third as ArrayDeque<*>).size + (fourth as ArrayDeque<*>).size
    }

    /**
     * Delivers one usable response to every request waiting on the same key. A response with no
     * cache entry, or whose entry's zze time is already past, sends one waiter to the network
     * instead.
     */
    fun onResponse(request: zzaph, response: zzapn) {
        val cacheEntry = response.zzb
        if (cacheEntry != null) {
            val currentTimeMillis = System.currentTimeMillis()
            if (cacheEntry.zze >= currentTimeMillis) {
                val cacheKey = request.zzi()
                // Only the map removal is locked; delivery to the waiters runs after the lock is
                // released.
                val waiting = synchronized(this) {
                    (first as HashMap<Any?, Any?>).remove(cacheKey) as List<*>?
                }
                if (waiting != null) {
                    if (zzapt.zzb) {
                        zzapt.zza("Releasing %d waiting requests for cacheKey=%s.", waiting.size, cacheKey)
                    }
                    // Each waiter receives the same response object through fourth's zza, with
                    // null as the last argument.
                    for (waitingRequest in waiting as List<zzaph>) {
                        (fourth as zzaoy).zza(waitingRequest, response, null)
                    }
                }
                return
            }
        }
        onNoUsableResponse(request)
    }

    /**
     * Resends one waiter for the key and keeps the rest waiting. For example, waiters [B, C] send
     * B to the queue and leave the key mapped to [C].
     */
    @Synchronized
    fun onNoUsableResponse(request: zzaph) {
        val waitingRequests = first as HashMap<Any?, Any?>
        val cacheKey = request.zzi()
        // A key with a null or empty list is simply removed, so the next request for it is treated
        // as new by addIfInFlight.
        val waiting = waitingRequests.remove(cacheKey) as MutableList<Any?>?
        if (waiting != null && !waiting.isEmpty()) {
            if (zzapt.zzb) {
                zzapt.zza("%d waiting requests for cacheKey=%s; resend to network", waiting.size, cacheKey)
            }
            val next = waiting.removeAt(0) as zzaph
            // Puts the remaining list back even when empty, so the key still counts as in flight
            // while next is on the network.
            waitingRequests.put(cacheKey, waiting)
            next.c(this)
            try {
                (third as BlockingQueue<Any?>).put(next)
                return
            } catch (e: InterruptedException) {
                zzapt.zzc("Couldn't add request to queue. %s", e.toString())
                Thread.currentThread().interrupt()
                (second as zzaot).zza()
                return
            }
        }
    }

    /**
     * Returns true and parks request when its key is already in flight. Otherwise it marks the key
     * in flight with a null list and returns false, so the caller sends the request.
     */
    @Synchronized
    fun addIfInFlight(request: zzaph): Boolean {
        val waitingRequests = first as HashMap<Any?, Any?>
        val cacheKey = request.zzi()
        if (waitingRequests.containsKey(cacheKey)) {
            var waiting = waitingRequests.get(cacheKey) as MutableList<Any?>?
            if (waiting == null) {
                // A key present with a null value means one request is in flight with no waiters
                // yet, so the first waiter creates the list.
                waiting = ArrayList()
            }
            request.zzc("waiting-for-response")
            waiting.add(request)
            waitingRequests.put(cacheKey, waiting)
            if (zzapt.zzb) {
                zzapt.zzb("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        }
        // The null value alone marks the key as in flight, which is why the check above uses
        // containsKey rather than get.
        waitingRequests.put(cacheKey, null)
        request.c(this)
        if (zzapt.zzb) {
            zzapt.zzb("new request, sending to network %s", cacheKey)
        }
        return false
    }

    /**
     * zza_4 and zzb pass the same values to zzduh.zza and zzdul.zza respectively, with info.b
     * first converted through zzdua.zzd.
     */
    override fun zza_4(): zzdug {
        val timestamp = first as Long
        val info = fourth as fa
        return zzduh.zza(timestamp, info.a, zzdua.zzd(info.b), third as w9_2?, second as String?)
    }

    override fun zzb(): zzduk {
        val timestamp = first as Long
        val info = fourth as fa
        return zzdul.zza(timestamp, info.a, zzdua.zzd(info.b), third as w9_2?, second as String?)
    }

    /**
     * zzc, zzd and zzb(adSize) each store one value and return this, so calls can be chained
     * before zza.
     */
    override fun zzc(value: String): zzeyz {
        second = value
        return this
    }

    override fun zzd(context: Context): zzeyz {
        this.third = context
        return this
    }

    /**
     * Reads the component from first, which only the kind-6 constructor sets, plus the three
     * chained values. Each of those three is first passed with its class to zzhqf.zzc.
     */
    override fun zza(): zzeza {
        zzhqf.zzc(third as Context?, Context::class.java)
        zzhqf.zzc(second as String?, String::class.java)
        zzhqf.zzc(fourth as zzr?, zzr::class.java)
        val context = third as Context?
        val value = second as String?
        val adSize = fourth as zzr?
        val component = first as w9_2?
        return ca_2(component, context, value, adSize)
    }

    override fun zzb(adSize: zzr): zzeyz {
        this.fourth = adSize
        return this
    }

    @Throws(zzeho::class, zzfdj::class)
    override fun zza_3(input: Any?): Any? {
        return (first as zzejb).b.zzb(second as zzfcu?, third as zzfcj?, fourth as zzeec?)
    }

    /**
     * Success callback. Only kinds 8 and 11 have their own branch; every other kind runs the click
     * handling in else, which expects a zzcek in first.
     */
    override fun zzb(input: Any?) {
        when (kind) {
            // Here input, not second, supplies the url, and the task goes to buffer.e.
            8 -> {
                val url = input as String?
                val signals = third as zzv?
                val sender = first as zzfjv?
                val task = androidx.fragment.app.c_2(sender, url, signals, 16, false)
                (fourth as zzcmi).e.zza(task)
                return
            }
            // All work runs while holding loader's monitor, the same lock zza(error) takes, so
            // success and failure reports for one loader do not interleave.
            11 -> {
                val loader = fourth as zzeyx
                val ad = input as zzcok?
                synchronized(loader) {
                    if (ad != null) {
                        ad.zzt()
                    }
                    if (loader.m) {
                        loader.zzc()
                    }
                    // The zzbeb.zzc flag picks the route. When it is on and first holds a tracker,
                    // the tracker gets the ad values and the event; otherwise the values go onto
                    // the event and loader.i receives event.zzm(). Both routes set zzd(true),
                    // which the failure path sets to false.
                    val enabled = zzbeb.zzc.zze() as Boolean
                    val tracker = if (enabled) first as zzfib? else null
                    if (tracker != null) {
                        tracker.zze(ad!!.zzr().zzb)
                        tracker.zzg(ad.zzn().zze())
                        val event = second as zzfhr
                        event.zzd(true)
                        tracker.zza(event)
                        tracker.zzh()
                    } else {
                        val reporter = loader.i
                        val event = second as zzfhr
                        event.zzg(ad!!.zzr().zzb)
                        event.zzi(ad.zzn().zze())
                        event.zzd(true)
                        reporter.zzb(event.zzm())
                    }
                }
                return
            }
            else -> {
                // When adConfig exists and its zzai is false, the url goes straight to sender. If
                // the zzkQ flag is on and a buffer accepts the url through zzcmi.zzc, it goes to
                // the buffer instead.
                val url = input as String?
                val webView = first as zzcek
                val adConfig = webView.zzC()
                if (adConfig != null && !adConfig.zzai) {
                    val signals = adConfig.zzax
                    val buffered = zzbd.zzc().zzd(zzbci.zzkQ) as Boolean
                    val sender = third as zzfjv
                    if (buffered) {
                        val buffer = second as zzcmi?
                        if (buffer != null && zzcmi.zzc(url)) {
                            buffer.zza(url, sender, zzbb.zze(), signals)
                            return
                        }
                    }
                    // Reached when buffering is off, there is no buffer, or zzcmi.zzc rejects the
                    // url.
                    sender.zzb(url, signals, null, null)
                } else {
                    // This branch also runs when adConfig is null, which is why the checks below
                    // test it again.
                    val commonConfig = webView.zzaC()
                    if (commonConfig == null) {
                        val error = IllegalArgumentException("Common configuration cannot be null")
                        // A missing common configuration is reported through zzt.zzh().zzg, and no
                        // click is recorded.
                        zzt.zzh().zzg(error, "BufferingGmsgHandlers.getBufferingClickGmsgHandler")
                    } else {
                        val currentTimeMillis = zzt.zzk().currentTimeMillis()
                        val offline = zzt.zzh().zzs(webView.getContext())
                        val flagged = (zzbd.zzc().zzd(zzbci.zzgH) as Boolean) && adConfig != null && adConfig.zzS
                        val hasExtra = adConfig != null && adConfig.zzad != null
                        // Any one of offline, flagged or hasExtra gives click type 2. For example,
                        // online with zzgH off and no zzad gives type 1.
                        val clickType = if (offline || flagged || hasExtra) 2 else 1
                        val adUnitId = commonConfig.zzb
                        val click = zzecp(currentTimeMillis, adUnitId, url, clickType)
                        (fourth as zzecn).zze(click)
                    }
                }
                return
            }
        }
    }

    /**
     * Builds one a10 per track in group, marking whether each fits the viewport. maxPixels ends as
     * the smallest pixel count among formats big enough to fill the fitted viewport.
     */
    override fun zza(rendererIndex: Int, group: zzbf, support: IntArray): List<*> {
        val rendererSupport = (third as IntArray)[rendererIndex]
        val viewport = fourth as Point?
        val parameters = first as zzxo
        // A Point in fourth overrides the zzi and zzj sizes from parameters.
        val width = if (viewport != null) viewport.x else parameters.zzi
        val height = if (viewport != null) viewport.y else parameters.zzj
        val orientationMayChange = parameters.zzl
        var maxPixels = Int.MAX_VALUE
        // Int.MAX_VALUE in either dimension means no viewport limit. maxPixels then stays at
        // Int.MAX_VALUE and every track counts as within.
        if (width != Int.MAX_VALUE) {
            if (height != Int.MAX_VALUE) {
                maxPixels = Int.MAX_VALUE
                for (trackIndex in 0 until group.zza) {
                    val format = group.zza(trackIndex)
                    val formatWidth = format.zzv
                    if (formatWidth > 0) {
                        val formatHeight = format.zzw
                        if (formatHeight > 0) {
                            val viewportWidth: Int
                            val viewportHeight: Int
                            // If orientation may change and the format's orientation differs from
                            // the viewport's, width and height are swapped. For example, a
                            // 1080x1920 format on a 1920x1080 viewport is fitted to 1080x1920.
                            if (orientationMayChange && (formatWidth > formatHeight) != (width > height)) {
                                viewportWidth = height
                                viewportHeight = width
                            } else {
                                viewportHeight = height
                                viewportWidth = width
                            }
                            val widthByHeight = formatWidth * viewportHeight
                            val heightByWidth = formatHeight * viewportWidth
                            val point: Point
                            if (widthByHeight >= heightByWidth) {
                                // The expression (a + b - 1) / b rounds the scaled side up. For
                                // example, viewport 1920x1080 with a 1280x720 format gives 1382400
                                // on both sides, so height is (1382400 + 1279) / 1280 = 1080 and
                                // the fitted size is 1920x1080.
                                val scaledHeight = (heightByWidth + formatWidth - 1) / formatWidth
                                point = Point(viewportWidth, scaledHeight)
                            } else {
                                val scaledWidth = (widthByHeight + formatHeight - 1) / formatHeight
                                point = Point(scaledWidth, viewportHeight)
                            }
                            val pixels = formatWidth * formatHeight
                            // A format counts only when both sides reach 98% of the fitted size,
                            // truncated. For 1920x1080 that is 1881x1058, so 1280x720 is skipped
                            // and a 1920x1080 format sets maxPixels to 2073600.
                            if (formatWidth >= (point.x * 0.98f).toInt() && formatHeight >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                                maxPixels = pixels
                            }
                        }
                    }
                }
            }
        } else {
            maxPixels = Int.MAX_VALUE
        }
        val builder = zzgjw()
        for (trackIndex in 0 until group.zza) {
            val pixelCount = group.zza(trackIndex).zzc()
            // When there is a limit, a track whose pixel count is -1 is not within. For example,
            // 921600 against 2073600 is within.
            val withinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            val trackSupport = support[trackIndex]
            val language = second as String?
            builder.zzf(a10(rendererIndex, group, trackIndex, parameters, trackSupport, language, withinViewport))
        }
        return builder.zzi()
    }

    /**
     * Each nested builder is taken from request with zzbp, edited, and written back with zzaa or
     * zzI before the top-level zzh is set.
     */
    override fun zza(request: zzbbn.zzt.zza) {
        val appBuilder = request.zzY().zzbp() as zzbbn.zza.zzb
        appBuilder.zzc(first as zzbbn.zza.zza?)
        request.zzaa(appBuilder)
        val deviceBuilder = request.zzG().zzbp() as zzbbn.zzm.zza
        deviceBuilder.zzd(second as String?)
        deviceBuilder.zzs(third as zzbbn.zzar?)
        request.zzI(deviceBuilder)
        request.zzh(fourth as String?)
    }

    /**
     * A fresh UUID keys the s6_2 registered in zzbjk.zzo_2 before engine.zzb receives JSON
     * carrying that id and the args converted by handler.b.
     */
    override fun zza(result: Any?) {
        val engine = result as zzbnq?
        zze.zza("callJs > getEngine: Promise fulfilled")
        val args = second
        val future = third as zzbzm
        val engineRef = first as zzbnj
        val handler = fourth as zzboh
        // Any exception, including a null engine at engine!!, goes to future.zzd. engineRef.zza()
        // then runs in finally, even if logging throws.
        try {
            zzt.zzc()
            val id = UUID.randomUUID().toString()
            zzbjk.zzo_2.zzb(id, s6_2(engineRef, handler, future))
            val json = JSONObject()
            json.put("id", id)
            json.put("args", handler.b.zzb_3(args))
            engine!!.zzb(handler.d, json)
        } catch (e: Exception) {
            try {
                future.zzd(e)
                zzo.zzg("Unable to invokeJavascript", e)
            } finally {
                engineRef.zza()
            }
        }
    }

    /**
     * Failure callback. Kind 8 queues an n8 task holding the error and the stored url, kind 11
     * reports the banner failure, and all other kinds return without action.
     */
    override fun zza(error: Throwable) {
        when (kind) {
            8 -> {
                val url = second as String?
                val signals = third as zzv?
                val sender = first as zzfjv?
                val task = n8(this, error, sender, url, signals, 1)
                (fourth as zzcmi).e.zza(task)
                return
            }
            11 -> {
                // The zzgk flag only controls whether the failure is logged; handling continues
                // either way.
                if (zzbd.zzc().zzd(zzbci.zzgk) as Boolean) {
                    zze.zzb("Banner ad failed to load", error)
                }
                val loader = fourth as zzeyx
                synchronized(loader) {
                    val component = third as zzcpp
                    // component turns error into adError. adError is then stored in loader.n,
                    // passed to component.zzb().zzdN, and logged through zzfdz.zza together with
                    // adError.zza.
                    val adError = component.zzc().zzg(error)
                    loader.n = adError
                    component.zzb().zzdN(adError)
                    zzfdz.zza(adError.zza, error, "BannerAdLoader.onFailure")
                    // Only when loader.m is set do loader.a() run and loader.h receive
                    // loader.j.zzc().
                    if (loader.m) {
                        loader.a()
                        loader.h.zzd(loader.j.zzc())
                    }
                    // Uses the same route choice as the success path but with zzd(false). The
                    // tracker route passes adError through zzf, the other route puts it on the
                    // event through zzh, and both put error on the event through zzj.
                    val enabled = zzbeb.zzc.zze() as Boolean
                    val tracker = if (enabled) first as zzfib? else null
                    if (tracker != null) {
                        tracker.zzf(adError)
                        val event = second as zzfhr
                        event.zzj(error)
                        event.zzd(false)
                        tracker.zza(event)
                        tracker.zzh()
                    } else {
                        val reporter = loader.i
                        val event = second as zzfhr
                        event.zzh(adError)
                        event.zzj(error)
                        event.zzd(false)
                        reporter.zzb(event.zzm())
                    }
                }
                return
            }
            else -> return
        }
    }
}
