/*
 * Implements many unrelated callback interfaces in one class. kind records which role an instance
 * plays, and value holds the one object that role delegates to. Most methods cast value to the
 * type their role expects, so a method works only on an instance built for its role; a mismatch
 * fails with ClassCastException. The typed constructors fix both fields for roles such as a view
 * overlay, a byte buffer reader or a regex matcher. The int-only constructor creates the backing
 * object itself, and the (Object, int) constructor accepts any pairing.
 */
package app.misc;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.text.format.Formatter;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.Window;

import androidx.appcompat.app.r0;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.ads.internal.client.zzfe;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbga;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import app.ads.nativeviews.MobileAdsAdapter;
import app.download.video.DownloadCallback;
import app.download.video.SingleDownloadDialog;
import app.view.BarInsets;
import app.view.ViewHost;
import app.view.ViewTags;
import billing.AdapterHolder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.google.android.material.appbar.CollapsingInsets;
import app.model.type.TypeDescriptor;
import downloads.DownloadParams;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import index.IndexNotifier;
import index.ParentHolder;
import loader.ContentLoader;
import loader.LoaderRegistry;
import pager.ViewPagerHolder;
import permissions.PermissionManager;

import polaris.downloader.download.DownloadTask3;
import polaris.downloader.download.Request;
import polaris.downloader.extractor.model.ContentHeader;

/** Shared implementation of several callbacks; {@code kind} selects which one this instance serves. */
public final class DelegatingHandler
		implements
		MenuBuilder.Callback, AccessibilityViewCommand, ViewHost, com.google.android.gms.ads.internal.util.client.a_2, zzbfi,
		zaj, ViewOverlayImpl, Continuation, ModelLoaderFactory, Encoder, io.reactivex.functions.Consumer,
		IndexNotifier, DashSegmentIndex, InitializationStatus, DownloadCallback, PermissionManager,
		OnApplyWindowInsetsListener {

	public static Class sourceClass;
	public static boolean sourceClassChecked;
	public static Method cachedMethod;
	public static boolean cachedMethodChecked;
	public static Method cachedMethodLookup;
	public static boolean cachedMethodFlag;

	/**
	 * Role tag. It matters only to methods that branch on it (accept, build, onApplyWindowInsets);
	 * the rest rely on value's type.
	 */
	public final int kind;

	public final Object value;

	/**
	 * Kinds 14, 15 and 18 get an OkHttp client, a loader registry or a model cache. Every other
	 * kind gets an empty ConcurrentHashMap, the store that lookupValue reads.
	 */
	public DelegatingHandler(int kind) {
		this.kind = kind;
		switch (kind) {
			case 14:
				value = new OkHttpClient();
				break;
			case 15:
				value = new LoaderRegistry(7);
				break;
			case 18:
				value = new ModelCache(16);
				break;
			default:
				value = new ConcurrentHashMap(16);
				break;
		}
	}

	public DelegatingHandler(Object obj, int kind) {
		this.kind = kind;
		this.value = obj;
	}

	public DelegatingHandler(View view) {
		this.kind = 10;
		// Keeps the view's overlay, so that add and remove act on it.
		this.value = view.getOverlay();
	}

	public DelegatingHandler(byte[] bytes, int limit) {
		this.kind = 23;
		// Wraps the array without copying, in big-endian order, with position 0 and the limit set
		// to limit, so getShortAt sees only that prefix. The Buffer cast keeps the limit call
		// compatible with runtimes where ByteBuffer does not override it.
		this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
	}

	public DelegatingHandler(Context context) {
		this.kind = 11;

		com.google.android.gms.ads.internal.util.t_2 uiUtils = new com.google.android.gms.ads.internal.util.t_2(context);
		this.value = uiUtils;
	}

	public DelegatingHandler(AdapterHolder adapterHolder) {
		this.kind = 5;
		this.value = adapterHolder.products;
	}

	public DelegatingHandler(Matcher matcher) {
		this.kind = 25;
		// Guava's checkNotNull rejects a null matcher with NullPointerException at construction.
		this.value = (Matcher) Preconditions.checkNotNull(matcher);
	}

	public DelegatingHandler(ParentHolder parentHolder, IndexNotifier indexNotifier) {
		this.kind = 20;
		// Only the notifier is kept, and notifyIndex forwards to it.
		this.value = indexNotifier;
	}

	@Override
	public void notifyIndex(int i) {
		((IndexNotifier) this.value).notifyIndex(i);
	}

	@Override
	public void accept(Object obj) {
		switch (this.kind) {
			case 19:
				ContentHeader contentHeader = (ContentHeader) obj;
				// A missing header, or a length of 0 or less, leaves the dialog's stored size and
				// text untouched.
				if (contentHeader != null && contentHeader.length > 0L) {
					long j = contentHeader.length;
					SingleDownloadDialog singleDownloadDialog = (SingleDownloadDialog) this.value;
					singleDownloadDialog.fileSize = j;
					singleDownloadDialog.sizeText.setText(Formatter.formatFileSize(singleDownloadDialog.context, j));
				}
				return;
			default:
				// The callback's result must not be null.
				Intrinsics.checkNotNullExpressionValue(((Function1) this.value).invoke(obj), "invoke(...)");
				return;
		}
	}

	@Override
	public void add(Drawable drawable) {
		((ViewOverlay) this.value).add(drawable);
	}

	@Override
	public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
		// Moves the stored pager one page back from the page shown by the given view, with smooth
		// scrolling, and only while it accepts user input. True is returned either way.
		int currentItem = ((ViewPager2) view).getCurrentItem() - 1;
		ViewPager2 viewPager2 = (ViewPager2) ((ViewPagerHolder) this.value).viewPager;
		if (viewPager2.isUserInputEnabled()) {
			viewPager2.setCurrentItem(currentItem, true);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
		return false;
	}

	@Override
	public void onMenuModeChange(MenuBuilder menu) {
		r0 actionBar = (r0) this.value;
		// If the overflow menu is already showing, the panel is reported closed. Otherwise it is
		// reported opened only if preparing the panel succeeds.
		if (actionBar.a.isOverflowMenuShowing()) {
			actionBar.b.onPanelClosed(108, menu);
		} else if (actionBar.b.onPreparePanel(0, null, menu)) {
			actionBar.b.onMenuOpened(108, menu);
		}
	}

	@Override
	public void e(JsonWriter jsonWriter) throws IOException {
		Object instance = zzl.b;
		jsonWriter.name("params").beginObject();
		byte[] bArr = (byte[]) this.value;
		int length = bArr.length;
		String encode = Base64Utils.encode(bArr);
		// Bodies under 10000 bytes are written in full as Base64. For example, 9999 bytes go under
		// body, while 10000 bytes go under bodydigest, and then only if zzf.zzf returns non-null.
		if (length < 10000) {
			jsonWriter.name("body").value(encode);
		} else {
			encode = zzf.zzf(encode);
			if (encode != null) {
				jsonWriter.name("bodydigest").value(encode);
			}
		}
		// The raw byte length, not the Base64 length, is written in both cases.
		jsonWriter.name("bodylength").value((long) length);
		jsonWriter.endObject();
	}

	@Override
	public void onViewAttached(ViewGroup viewGroup, View view) {
	}

	@Override
	public Map getAdapterStatusMap() {
		HashMap hashMap = new HashMap();
		// Fails with NullPointerException when value is null. Otherwise value is not read further,
		// and the map holds exactly one entry.
		Objects.requireNonNull((zzex) this.value);
		hashMap.put("com.google.android.gms.ads.MobileAds", new MobileAdsAdapter());
		return hashMap;
	}

	@Override
	public long getAvailableSegmentCount(long j, long j2) {
		// The segment methods together describe a single segment: numbered 0, starting at time 0,
		// lasting the whole period duration j2, and located at the RangedUri held in value.
		return 1;
	}

	@Override
	public long getDurationUs(long j, long j2) {
		return j2;
	}

	@Override
	public long getFirstAvailableSegmentNum(long j, long j2) {
		return 0L;
	}

	@Override
	public long getFirstSegmentNum() {
		return 0L;
	}

	@Override
	public long getNextSegmentAvailableTimeUs(long j, long j2) {
		// A fixed value equal to Long.MIN_VALUE + 1, whatever the inputs.
		return -9223372036854775807L;
	}

	@Override
	public long getSegmentCount(long j) {
		return 1;
	}

	@Override
	public long getSegmentNum(long j, long j2) {
		return 0L;
	}

	@Override
	public RangedUri getSegmentUrl(long j) {
		return (RangedUri) this.value;
	}

	@Override
	public long getTimeUs(long j) {
		return 0L;
	}

	public Object lookupValue(TypeDescriptor typeDescriptor, ValueKey valueKey) {
		Intrinsics.checkNotNullParameter(typeDescriptor, "descriptor");
		// Two-level lookup: the descriptor gives an inner map, then the ValueKey gives the value.
		// A missing descriptor or a missing key both give null.
		Map map = (Map) ((ConcurrentHashMap) this.value).get(typeDescriptor);
		Object obj = null;
		Object obj2 = map != null ? map.get(valueKey) : null;
		if (obj2 != null) {
			obj = obj2;
		}
		return obj;
	}

	public short getShortAt(int i) {
		ByteBuffer byteBuffer = (ByteBuffer) this.value;
		// Only absolute reads are made, so the position stays 0 and remaining() equals the limit.
		// With limit 10, i = 8 reads bytes 8 and 9 (0x01, 0x02 give 258), while i = 9 returns -1.
		return byteBuffer.remaining() - i >= 2 ? byteBuffer.getShort(i) : (short) -1;
	}

	@Override
	public boolean isConnected() {
		return ((zabe) this.value).isConnected();
	}

	@Override
	public boolean isExplicit() {
		return true;
	}

	@Override
	public boolean encode(Object obj, File file, Options options) {
		InputStream inputStream = (InputStream) obj;
		ArrayPool bytePool = (ArrayPool) this.value;
		// Borrows a 64 KiB scratch array from the pool. The finally block returns it on every
		// path.
		byte[] bArr = bytePool.get(65536, byte[].class);
		boolean success = false;
		OutputStream outputStream = null;
		try {
			try {
				outputStream = new FileOutputStream(file);
				while (true) {
					// Copies until end of stream. The input stream is not closed here, so it stays
					// with the caller.
					int read = inputStream.read(bArr);
					if (read == -1) {
						break;
					}
					outputStream.write(bArr, 0, read);
				}
				// Closing inside the try makes a failed close count as failure. The repeated close
				// in finally is then harmless for a FileOutputStream.
				outputStream.close();
				success = true;
			} catch (IOException e) {
				Log.isLoggable("StreamEncoder", 3);
			}
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
			bytePool.put(bArr);
		}
		return success;
	}

	public String getFirstSku() {
		// Reads the first entry of the product list. An empty list throws rather than returning
		// null.
		return ((com.android.billingclient.api.SkuDetails) ((java.util.List) this.value).get(0)).getSku();
	}

	@Override
	public ModelLoader build(MultiModelLoaderFactory loaderProvider) {
		switch (this.kind) {
			case 15:
				return new ContentLoader((LoaderRegistry) this.value, 1);
			case 16:
				// The delegate is built by the shared factory for Uri models that produce
				// AssetFileDescriptor data.
				ModelLoader assetLoader = loaderProvider.build(Uri.class, AssetFileDescriptor.class);
				return new ResourceLoader((Resources) this.value, assetLoader);
			default:
				// Any other kind, including 18 whose constructor made a ModelCache, gets an HTTP
				// URL loader over that cache.
				return new HttpGlideUrlLoader((ModelCache) this.value);
		}
	}

	@Override
	public void teardown() {
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		Object obj = this.value;
		switch (this.kind) {
			case 4:
				int a = insets.getSystemWindowInsetBottom();
				BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) obj;
				// Bottom, left and right system insets go to the bar. The insets are returned
				// unconsumed, so later views still receive them.
				BarInsets.apply(baseTransientBottomBar, a, insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetRight());
				return insets;
			default:
				CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) obj;
				WindowInsetsCompat fittedInsets = null;
				collapsingToolbarLayout.getClass();
				WeakHashMap weakHashMap = ViewTags.tags;
				// Insets are kept only while the layout fits system windows. Otherwise null is
				// stored.
				if (collapsingToolbarLayout.getFitsSystemWindows()) {
					fittedInsets = insets;
				}
				// Layout is requested only when the stored insets actually change, which avoids a
				// layout pass on every dispatch.
				if (!Objects.equals(CollapsingInsets.get(collapsingToolbarLayout), fittedInsets)) {
					CollapsingInsets.set(collapsingToolbarLayout, fittedInsets);
					collapsingToolbarLayout.requestLayout();
				}
				// Unlike kind 4, this path consumes the system window insets.
				return insets.consumeSystemWindowInsets();
		}
	}

	@Override
	public void onDownload(long j, String str) {
		DownloadParams downloadParams = (DownloadParams) this.value;
		try {
			// Any exception while building or scheduling the task is printed and swallowed, so no
			// download starts and the caller is not told.
			Request request = new Request(Uri.parse(downloadParams.url));
			new DownloadTask3(
					downloadParams.owner,
					request,
					downloadParams.url,
					downloadParams.title,
					downloadParams.source,
					j,
					str)
					.scheduleStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void remove(Drawable drawable) {
		((ViewOverlay) this.value).remove(drawable);
	}

	@Override
	public void setVisibility(int i) {
		((View) this.value).setVisibility(i);
	}

	@Override
	public Object then(Task task) {
		boolean isSuccessful = task.isSuccessful();
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.value;
		// A successful task leaves the completion source untouched. A failed task forwards its
		// exception, and one with no exception completes the source with null.
		if (!isSuccessful) {
			if (task.getException() != null) {
				Exception exception = task.getException();
				if (exception != null) {
					taskCompletionSource.setException(exception);
				}
			} else {
				taskCompletionSource.trySetResult(null);
			}
		}
		// The same source task is returned in every case.
		return taskCompletionSource.getTask();
	}

	@Override
	public void zza(MediaContent mediaContent) {
		zzbga zzbga = ((NativeAdView) this.value).d;
		if (zzbga != null) {
			try {
				// Only zzfe content is forwarded. Null is passed through as null, and any other
				// type is logged and ignored.
				if (mediaContent instanceof zzfe) {
					zzbga.zzdI(((zzfe) mediaContent).zzc());
				} else if (mediaContent == null) {
					zzbga.zzdI(null);
				} else {
					zzo.zzd("Use MediaContent provided by NativeAd.getMediaContent");
				}
			} catch (RemoteException e) {
				zzo.zzg("Unable to call setMediaContent on delegate", e);
			}
		}
	}

}
