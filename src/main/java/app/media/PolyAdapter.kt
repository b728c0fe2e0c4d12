/*
 * Bundles many unrelated callbacks into one class: each instance keeps the object it acts on in
 * target and a role number in kind, and the constructor that built it sets both. Methods cast
 * target to the one type they need, such as a floating action button, video player, encoder
 * builder, rewarded ad, content provider client or download manager. A method called on an
 * instance built for another role therefore fails at the cast. accept branches on kind, sending
 * download events, history lists or playlists to different receivers. runSuspend treats target as
 * a suspending function and drives it as a two-state coroutine.
 */
package app.media

import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.view.View
import android.view.GestureDetector
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleConstants
import com.google.ads.mediation.pangle.renderer.PangleRewardedAd
import com.google.android.gms.internal.ads.ez
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Vector

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface

import polaris.downloader.browser.activity.FilesActivity
import polaris.downloader.filesmanager.sub.FilesListActivity
import polaris.downloader.home.view.HomeView
import polaris.downloader.videoplayer.MediaVideoPlayer

class PolyAdapter : FlowSource, DataEncoder, PAGRewardedAdInteractionListener, app.util2.Callback, io.reactivex.functions.Consumer<Any>,
	io.reactivex.functions.Function<Any, Any>, webstartup.StartupCallback, webstartup.StartupResult, contentquery.ContentQueryWrapper, fabsize.FabSize, io.reactivex.functions.Action, tasks.TaskCallback, app.videoplayer.ui.MediaControlInterface {
	/**
	 * Its runtime type must match whatever the called method casts it to.
	 */
	@JvmField var target: Any? = null
	val kind: Int

	constructor(kind : Int){
		this.kind=kind
		// Only kind 9 gets a starting target, an empty registry list that findByClass searches.
		// Every other kind passed here leaves target null.
		when(kind){
			9->this.target = ArrayList<registry.RegistryEntry<*>>()
		}
	}

	constructor(target: Any?, kind: Int) {
		this.kind=kind
		this.target=target
	}

	override fun getHeight(): Int{
		return (target as ExtendedFloatingActionButton).measuredHeight
	}

	override fun getWidth(): Int {
		// The collapsed side padding is taken off both sides of the measured width, and the real
		// paddings are added back. Example: measuredWidth 200, collapsedSize 56, iconSize 24 gives
		// a padding of 16 and a width of 168, plus start and end paddings of 16 each, giving 200.
		val button=target as ExtendedFloatingActionButton
		val padding = (button.collapsedSize - button.iconSize) / 2
		val width = button.measuredWidth - padding * 2
		return width + button.paddingStart + button.paddingEnd
	}
	override fun seekToPercent(position: Int, isComplete: Boolean) {
		val player=target as MediaVideoPlayer
		// position is a percentage of the duration in milliseconds. Example: a duration of 600000
		// at 25 gives 150000, shown as 02:30.
		val newPosition = player.videoView.duration * position / 100
		val showForwardIcon = newPosition > player.videoView.currentPosition
		// Only a finished drag seeks and refreshes. While dragging, message 12 is removed; after
		// the seek, it is posted again 5000 ms later when autoHideControllers is set.
		if (isComplete) {
			player.videoView.seekTo(newPosition)
			player.refreshBuffer()
			player.refreshPosition()
			if(player.autoHideControllers) {
				var handler = player.handler
				handler.removeMessages(12)
				handler.sendEmptyMessageDelayed(12, 5000)
			}
		} else {
			player.handler.removeMessages(12)
		}
		// Positions of at least one hour (3600000 ms) use HH:mm:ss. UTC keeps the zone offset out,
		// so 3725000 formats as 01:02:05.
		player.showInfo(if (showForwardIcon) res.DrawableIds.ic_fast_forward_white_24dp else res.DrawableIds.ic_fast_rewind_white_24dp, SimpleDateFormat(if (newPosition >= 3600000) "HH:mm:ss" else "mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(newPosition.toLong())))
	}

	override fun encode(o: Any,writer: Writer ) {
		// A new encoder is built from the builder on every call.
		val builder= target as JsonDataEncoderBuilder
		// The built encoder closes its context and flushes writer before returning.
		builder.build().encode(o, writer)
	}

	override fun encode(o: Any): String {
		val writer = StringWriter()
		// On IOException the text written before the failure is returned, which may be empty.
		try {
			encode(o, writer)
		} catch (ignored: IOException) {
		}
		return writer.toString()
	}

	override fun getPaddingStart(): Int {
		var button=target as ExtendedFloatingActionButton
		return button.paddingStart
	}

	override fun getPaddingEnd(): Int {
		var button=target as ExtendedFloatingActionButton
		return button.paddingEnd
	}
	override fun getLayoutParams(): ViewGroup.LayoutParams {
		// -2 is WRAP_CONTENT for both width and height.
		return ViewGroup.LayoutParams(-2, -2)
	}

	override fun run2() {
		// The refresh runs only when both the fragment and its controller exist; otherwise nothing
		// happens.
		var downloadsFragment = (target as FilesActivity).downloadsFragment
		if (downloadsFragment != null) {
			var controller = downloadsFragment.downloadController
			if (controller != null) {
				controller.refresh("")
			}
		}
	}

	override fun run() {
		// The views are hidden first, then the shared queue is cast to BookmarkUpdate to clear its
		// most-visited list.
		var homeView=target as HomeView
		homeView.hideMostVisitViews()
		// The history is cleared: later speed-dial updates carry no most-visited rows.
		(app.dispatch.TaskHub.getInstance().queue as app.model.BookmarkUpdate).mostVisits = null
	}

	override fun onAdShowed() {
		var ad=(target as PangleRewardedAd)
		val callback = ad.f
		// Opened is reported before the impression. With no callback set, both are skipped.
		if (callback != null) {
			callback.onAdOpened()
			ad.f.reportAdImpression()
		}
	}

	override fun onAdClicked() {
		val callback = (target as PangleRewardedAd).f
		if (callback != null) {
			callback.reportAdClicked()
		}
	}

	override fun onAdDismissed() {
		val callback = (target as PangleRewardedAd).f
		if (callback != null) {
			callback.onAdClosed()
		}
	}

	override fun onUserEarnedReward(item: PAGRewardItem) {
		val callback = (target as PangleRewardedAd).f
		if (callback != null) {
			callback.onUserEarnedReward()
		}
	}

	override fun onUserEarnedRewardFail(i: Int, s: String) {
		val adError = PangleConstants.createSdkError(i, "Failed to reward user: $s")
		adError.toString()
	}
	override fun accept(t: Any) {
		when(kind){
			10->{
				var event = t as events.DownloadEvent
				var activity=target as FilesListActivity
				// Types 1, 2 and 4 all reload the file list. Other types are ignored.
				when (event.type) {
					1 -> {
						var tabItem = activity.presenter
						if (tabItem != null) {
							tabItem.refresh()
						}
					}
					2 -> {
						var tabItem = activity.presenter
						if (tabItem != null) {
							tabItem.refresh()
						}
					}
					4 -> {
						var tabItem = activity.presenter
						if (tabItem != null) {
							tabItem.refresh()
						}
					}
					else -> {}
				}
			}
			11->{
				// Kind 11 expects a list. An empty list switches to the empty state; otherwise the
				// list is shown and the empty view hidden.
				val fragment=target as app.bookmarks2.HistoryFragment
				var adapter=fragment.adapter

				if ((t as List<*>).isEmpty()) {
					fragment.showEmptyState()
				} else {
					fragment.recyclerView.visibility = View.VISIBLE
					fragment.emptyView.visibility = View.GONE
				}
				// The adapter's own list is cleared and refilled in place, and the notification
				// goes through the adapter of the host fragment.
				val items = adapter.items as ArrayList<Any?>
				items.clear()
				items.addAll(t)
				(adapter.host as app.bookmarks2.HistoryFragment).adapter.notifyDataSetChanged()
			}
			else->{
				// Any other kind wraps the list in a Vector inside a playlist message with what
				// 2048. It is sent only when the player controller has a handler.
				val payload=playlist.PlaylistMessage()
				payload.items= Vector(t as List<Any?>)
				val message = Message.obtain()
				message.what = 2048
				message.obj = payload
				val handler: Handler? = playback.PlayerController.instance().handler as ez?
				if (handler != null) {
					handler.sendMessage(message)
				}
			}
		}
	}

	/**
	 * Synchronized on this instance. Entries are checked in list order, so the first whose
	 * dataClass is assignable from cz wins. It returns null when none match, including for an
	 * empty list, and target must be the kind 9 list.
	 */
	@Synchronized
	fun findByClass(cz: Class<*>?): com.bumptech.glide.load.Encoder<*>? {
		for (entry in target as MutableList<registry.RegistryEntry<*>>) {
			if(entry.dataClass.isAssignableFrom(cz)) return entry.encoder
		}
		return null
	}

	override  fun apply(file:Any):Any{
		// Builds the store for the given file from the store held in target.
		return files.FileStore2.fromFile(target as files.FileStore2, file as File)
	}

	constructor(context: Context, uri: Uri) {
		this.kind=14
		// Kind 14. The client can be null when no provider serves the uri; query then returns null
		// and close does nothing.
		this.target=context.contentResolver.acquireUnstableContentProviderClient(uri)
	}
	override fun close() {
		val client= target as ContentProviderClient?
		client?.release()
	}

	/**
	 * The selection is fixed to "query = ?", so selectionArgs supply its single placeholder. A
	 * RemoteException yields null, the same as a missing client.
	 */
	override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
		val client = target as ContentProviderClient? ?: return null
		try {
			return client.query(uri, projection, "query = ?", selectionArgs, null, null)
		} catch (e: RemoteException) {
			return null
		}
	}
	constructor(context:Context, listener:GestureDetector.OnGestureListener){
		this.kind=17
		this.target=GestureDetector(context,listener,null)
	}

	override fun runSuspend(collector: ValueCollector<Any?>, completion: kotlin.coroutines.Continuation<Any?>): Any? {
		val continuation: CollectContinuation
		// A CollectContinuation with the sign bit set in its label is a resume of this same call:
		// the bit is cleared and that continuation is reused. Otherwise a new one wraps
		// completion.
		if (completion is CollectContinuation && (completion.label and Int.MIN_VALUE) != 0) {
			completion.label -= Int.MIN_VALUE
			continuation = completion
		} else {
			continuation = CollectContinuation(this, completion)
		}
		val result = continuation.result
		val unit = Unit
		val safeCollector: continuations.ContinuationImplBase
		// Label 1 means target suspended earlier and this is its resume. A failed result releases
		// the collector before the error is rethrown.
		if (continuation.label != 0) {
			if (continuation.label != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			safeCollector = continuation.safeCollector
			try {
				resultutils.ResultUtils.throwOnFailure(result)
			} catch (e: Throwable) {
				safeCollector.releaseIntercepted()
				throw e
			}
		} else {
			resultutils.ResultUtils.throwOnFailure(result)
			// The collector is wrapped with the continuation's context and stored, and the label
			// is set to 1 before the call, so a later resume finds it.
			val checkedCollector = flowcollectors.CheckedCollector(collector, continuation.context)
			val outcome: Any?
			try {
				continuation.safeCollector = checkedCollector
				continuation.label = 1
				outcome = (target as Function2<Any?, Any?, Any?>).invoke(checkedCollector, continuation)
			} catch (e: Throwable) {
				checkedCollector.releaseIntercepted()
				throw e
			}
			// On suspension, control returns at once; the collector is released on the resume path
			// instead.
			if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
				return outcome
			}
			safeCollector = checkedCollector
		}
		// Both the direct and the resumed completion release the collector once and return Unit.
		safeCollector.releaseIntercepted()
		return unit
	}

	constructor(content:TextView){
		// Kind 3 keeps a wrapper around the view rather than the view itself.
		this.kind=3
		requireNotNull(content) { "textView cannot be null" }
		this.target= textviews.TextViewWrapper(content)
	}

	fun resetDownloadPath(id:Long){
		var manager=target as polaris.downloader.download.DownloadManagerImpl
		val downloadDatabase = manager.database
		// The thread check runs before the database is opened.
		download.store.DownloadWrapper.checkThread()
		var database: SQLiteDatabase? = null
		try {
			database = downloadDatabase.getWritableDb()
			val cursor = database!!.rawQuery("select * from downloads where _id=" + id, null)
			if (cursor != null) cursor.use {
				// The stored file name is moved into the directory resolved from an empty path.
				// Example: file /a/b/movie.mp4 with that directory at /x gives /x/movie.mp4, and
				// download_file is cleared.
				cursor.moveToFirst()
				val file = download.store.DownloadWrapper.getNullableString(cursor, "file")
				val name = File(file).name
				val folder = app.util2.PathUtils.resolveDirectory("")
				val path = Uri.withAppendedPath(Uri.fromFile(File(folder)), name).path
				val values = ContentValues()
				values.put("file", path)
				values.put("download_file", "")
				database!!.update("downloads", values, "_id=?", arrayOf(id.toString()))
			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			database?.close()
		}
		manager.scheduleTask(BooleanArray(0), id)
	}
	override fun getTotalTimeInUiThreadMillis(): Long? {
		val result=target as WebViewStartUpResultBoundaryInterface
		return result.totalTimeInUiThreadMillis
	}

	constructor(result: WebViewStartUpResultBoundaryInterface) {
		// Kind 13. target holds the startup result that getTotalTimeInUiThreadMillis reads.
		this.kind=13
		this.target=result
		val blockingStartUpLocations = result.blockingStartUpLocations
		val callbacks = ArrayList<startupcallbacks.NoopStartupCallback>()
		for (location in blockingStartUpLocations) {
			callbacks.add(startupcallbacks.NoopStartupCallback())
		}
	}

	/** Kind 7: the reset row is stored, so the download is scheduled again. */
	override fun onUpdated(id: Long, success: Boolean) {
		(target as polaris.downloader.download.DownloadManagerImpl).scheduleTask(BooleanArray(0), id)
	}
}
