/*
 * Packs many small, unrelated roles into one class. The int type, fixed by the constructor, picks
 * the role, and the untyped slots first and second hold that role's collaborators. The roles are:
 * a linked queue built from atomic references; a SQLite store for download records plus static
 * cursor readers; RxJava Single observers that map or peek at success values; forwarders from
 * custom-event ads to mediation listeners; Glide encoder and decode hooks; binding a render view
 * to a player; a Crashlytics settings continuation; and gradient colour/offset arrays. Every
 * method casts first and second without checking type, so calling a method that doesn't belong to
 * the instance's role throws ClassCastException. The shared getInstance object does the database
 * work, and its main read and update methods insist on running on ThreadManager's thread 1.
 */
package download.store;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.PermissionManager;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.internal.ads.o6_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementReader;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;


import gj.h_2;
import gj.i;
import gj.l_2;
import gj.m_2;
import gj.o_2;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;

import polaris.downloader.support.HelpPageClickListener;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

import common.GuideItem;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.exoplayer2.source.TrackGroup;

import app.media.PolyAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadRequest2;
import polaris.downloader.download.DownloadTask2;
import polaris.downloader.extractor.model.ContentHeader;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.player.videoplayer.widget.media.SurfaceRenderView;
import polaris.player.videoplayer.widget.media.TextureRenderView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import app.util2.ThreadManager;


import yc.f_2;

import app.download.pool.CoroutineUtils;

import app.video.res.CommonIds;

import app.video.res.PlayerStringIds;

import app.download.video.MultipleDownloadDialog;

import channel.NotificationChannels;

import database.DownloadDbHelper;

import events.AppListener;

import render.RenderSurfaceHolder;
import render.RenderView;
import render.RowViewHolder;

public final class DownloadWrapper implements SingleObserver, QueueFile$ElementReader, f_2, Consumer, i, l_2, h_2, ResourceEncoder, Downsampler.DecodeCallbacks, RenderSurfaceHolder, CustomEventBannerListener, CustomEventNativeListener, SuccessContinuation {
   /**
    * Created on the first getInstance call with type 14 and both slots null. Its first slot later
    * receives the download database helper.
    */
   public static DownloadWrapper instance;
   // Selects which of the merged behaviours this instance provides.
   public final int type;
   /**
    * Holds one role's first collaborator: the producer reference for the queue, the downstream
    * observer for Rx roles, the ad adapter, the database helper, and so on. The meaning depends
    * entirely on type.
    */
   public Object first;
   /**
    * Holds the role's second collaborator, such as the queue's consumer reference, a mapper, a
    * mediation listener or a Glide encoder. Like first, it is only meaningful together with type.
    */
   public Object second;

   /**
    * Type 13 gets only an empty list in second and leaves first null. Every other type passed here
    * is set up as an empty queue.
    */
   public DownloadWrapper(int type) {
      this.type = type;
      switch (type) {
         case 13:
            this.second = new ArrayList<>();
            return;
         default: {
            // Linked queue: producer node in first, consumer node in second, both starting at an empty node.
            AtomicReference producerNode = new AtomicReference<>();
            this.first = producerNode;
            AtomicReference consumerNode = new AtomicReference<>();
            this.second = consumerNode;
            // One shared sentinel node starts in both references, so isEmpty sees producer ==
            // consumer and poll returns null until something is offered.
            gd.a_2 node = new gd.a_2();
            consumerNode.lazySet(node);
            producerNode.getAndSet(node);
            return;
         }
      }
   }

   /**
    * Type 3 keeps the app and listener. A null browserApp fails the Kotlin null check immediately,
    * while listener is stored unchecked.
    */
   public DownloadWrapper(BrowserApp browserApp, AppListener listener) {
      this.type = 3;
      Intrinsics.checkNotNullParameter(browserApp, "browserApp");
      this.first = browserApp;
      this.second = listener;
   }

   /**
    * Type 0 is used by getExtractor. The flag starts false, meaning the extension class has not
    * yet been found missing.
    */
   public DownloadWrapper(DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier supplier) {
      this.type = 0;
      this.first = supplier;
      this.second = new AtomicBoolean(false);
   }

   /**
    * Type 9 keeps the context and manager. Both must be non-null or the Kotlin checks throw before
    * anything is stored.
    */
   public DownloadWrapper(Context context, NotificationManager notificationManager) {
      this.type = 9;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
      this.first = context;
      this.second = notificationManager;
      // Notification channels only exist from API 26, so older devices skip the channel setup
      // entirely.
      if (Build.VERSION.SDK_INT >= 26) {
         String string = context.getString(StringRes.notification_incognito_running_description);
         Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
         PermissionManager.prepareChannel();
         NotificationChannel channel = NotificationChannels.createChannel(string);
         NotificationChannels.configureChannel(channel);
         notificationManager.createNotificationChannel(channel);
      }

   }

   /**
    * Type 27 keeps the group and an immutable copy of the list, so later changes to the caller's
    * list do not show through second.
    */
   public DownloadWrapper(TrackGroup group, ImmutableList list) {
      this.type = 27;
      this.first = group;
      this.second = ImmutableList.copyOf(list);
   }

   /**
    * Type 29 requires start.a <= end.a. Equal values are accepted, while start.a = 5 with end.a =
    * 3 throws IllegalArgumentException and leaves nothing half-built.
    */
   public DownloadWrapper(n9.l_2 start, n9.l_2 end) {
      this.type = 29;
      if (start.a <= end.a) {
         this.first = start;
         this.second = end;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * The marker constructor gives type 14 with null slots. getWritableDb and loadDownloadInfo fill
    * first with the helper on first use.
    */
   public static DownloadWrapper getInstance() {
      if (instance == null) {
         instance = new DownloadWrapper(14, false);
      }

      return instance;
   }

   /**
    * Compares thread IDs rather than loopers. Any caller not on the looper thread of ThreadManager
    * handler 1 gets a bare RuntimeException, and updateDownload and loadDownloadInfo call this
    * before touching the database.
    */
   public static void checkThread() {
      if (ThreadManager.getHandler(1).getLooper().getThread().getId() != Thread.currentThread().getId()) {
         throw new RuntimeException();
      }
   }

   /**
    * A missing column throws IllegalArgumentException through getColumnIndexOrThrow. Both SQL NULL
    * and "" come back as null, so callers only ever see null or a non-empty string.
    */
   public static String getNullableString(Cursor cursor, String columnName) {
      String cursorString = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
      return TextUtils.isEmpty(cursorString) ? null : cursorString;
   }

   /**
    * Only keys starting with "http_header_" become rows in request_headers. Each row carries
    * download_id plus the trimmed name and value, split at the first colon only. For example,
    * "Accept: text/html: x" stores header "Accept" and value "text/html: x".
    */
   public static void insertRequestHeaders(SQLiteDatabase db, long downloadId, ContentValues values) {
      // One ContentValues is reused for every insert. download_id stays set, and header and value
      // are overwritten before each insert.
      ContentValues rowValues = new ContentValues();
      rowValues.put("download_id", Long.valueOf(downloadId));
      for (Map.Entry entry : values.valueSet()) {
         if (((String) entry.getKey()).startsWith("http_header_")) {
            String line = entry.getValue().toString();
            // A value without a colon throws. Rows already inserted by this call remain unless the
            // caller's transaction rolls them back.
            if (!line.contains(":")) {
               throw new IllegalArgumentException("Invalid HTTP header line: " + line);
            }

            String[] parts = line.split(":", 2);
            rowValues.put("header", parts[0].trim());
            rowValues.put("value", parts[1].trim());
            db.insert("request_headers", null, rowValues);
         }
      }
   }

   /**
    * Decides cacheability in two stages: the status code must be on an allow-list, then neither
    * the response nor the request may say no-store.
    */
   public static boolean isResponseCacheable(Response response, Request request) {
      switch (response.code()) {
         case 200:
         case 203:
         case 204:
         case 300:
         case 301:
         case 308:
         case 404:
         case 405:
         case 410:
         case 414:
         case 501:
            break;
         // A 302 or 307 is only cacheable when it states its own freshness through Expires,
         // max-age, public or private. A 302 carrying only "Cache-Control: no-cache" therefore
         // returns false here.
         case 302:
         case 307:
            if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1 && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
               return false;
            }
            break;
         default:
            return false;
      }

      // This check applies to every status that passed the switch, including 200.
      if (response.cacheControl().noStore()) {
         return false;
      }
      // The request parses its headers once and keeps the result, so later calls reuse it.
      CacheControl cacheControl = request.cacheControl();
      return !cacheControl.noStore();
   }

   /**
    * Caches the two TextViews on the view's tag, so the lookups by id happen once per view. A tag
    * of any other type makes the cast throw ClassCastException.
    */
   public static RowViewHolder getRowHolder(View view) {
      RowViewHolder holder = (RowViewHolder) view.getTag();
      if (holder == null) {
         holder = new RowViewHolder();
         holder.nameView = (TextView) view.findViewById(CommonIds.name);
         holder.valueView = (TextView) view.findViewById(CommonIds.value);
         view.setTag(holder);
      }
      return holder;
   }

   /**
    * Rebuilds download.headers from scratch: stored header rows first, then Cookie and Referer
    * taken from the download's own fields, so those two always come last. The cookies and referer
    * fields must already be filled, which is why loadDownloadInfo calls readDownloadInfo before
    * this.
    */
   public static void loadRequestHeaders(Cursor cursor, DownloadRequest2 download) {
      download.headers.clear();
      int headerIndex = cursor.getColumnIndexOrThrow("header");
      int valueIndex = cursor.getColumnIndexOrThrow("value");

      // On an empty cursor, moveToFirst fails and isAfterLast is true, so only the Cookie/Referer
      // additions can happen.
      for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
         String header = cursor.getString(headerIndex);
         String value = cursor.getString(valueIndex);
         download.headers.add(Pair.create(header, value));
      }

      if (download.cookies != null) {
         download.headers.add(Pair.create("Cookie", download.cookies));
      }

      if (download.referer != null) {
         download.headers.add(Pair.create("Referer", download.referer));
      }

   }

   /**
    * Copies the cursor's current row into the request, so the cursor must already be positioned on
    * a row. On a cursor with no row, the first getLong throws.
    */
   public static void readDownloadInfo(Cursor cursor, DownloadRequest2 download) {
      download.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
      download.url = getNullableString(cursor, "uri");
      download.website = getNullableString(cursor, "website");
      download.filePath = getNullableString(cursor, "file");
      download.tempPath = getNullableString(cursor, "download_file");
      download.mimeType = getNullableString(cursor, "mimetype");
      cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
      download.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
      download.numFailed = cursor.getInt(cursor.getColumnIndexOrThrow("numfailed"));
      int methodValue = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
      // The mask keeps the low 28 bits and clears the top four. For example, a stored 0x10000002
      // becomes method 2.
      download.method = methodValue & 268435455;
      download.lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("lastmod"));
      getNullableString(cursor, "notificationextras");
      download.cookies = getNullableString(cursor, "cookiedata");
      download.userAgent = getNullableString(cursor, "useragent");
      download.referer = getNullableString(cursor, "referer");
      download.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
      download.currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
      download.boostBytes = cursor.getLong(cursor.getColumnIndexOrThrow("boost_bytes"));
      download.etag = getNullableString(cursor, "etag");
      cursor.getInt(cursor.getColumnIndexOrThrow("scanned"));
      download.deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted"));
      download.allowedNetworkTypes = cursor.getInt(cursor.getColumnIndexOrThrow("allowed_network_types"));
      // A stored 0 is replaced by 6, so a loaded request never carries 0 network types.
      if (download.allowedNetworkTypes == 0) {
         download.allowedNetworkTypes = 6;
      }

      cursor.getInt(cursor.getColumnIndexOrThrow("allow_roaming"));
      cursor.getInt(cursor.getColumnIndexOrThrow("allow_metered"));
      download.bypassSizeLimit = cursor.getInt(cursor.getColumnIndexOrThrow("bypass_recommended_size_limit"));
      download.control = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
      cursor.getInt(cursor.getColumnIndexOrThrow("continuing_state"));
      download.downloadTime = cursor.getLong(cursor.getColumnIndexOrThrow("download_time"));
   }

   /**
    * Same thread-ID comparison as checkThread, but against the given handler's looper thread, and
    * it returns the answer instead of throwing.
    */
   public static boolean isOnHandlerThread(DownloadWrapper wrapper, Handler handler) {
      return handler.getLooper().getThread().getId() == Thread.currentThread().getId();
   }

   /**
    * Builds a list item from the current row. Unlike readDownloadInfo it keeps raw strings, so ""
    * stays "" here. The single status column is split by CoroutineUtils into a state and a reason.
    */
   public static DownloadTask2 readDownloadItem(Cursor cursor) {
      DownloadTask2 di = new DownloadTask2();
      int idIndex = cursor.getColumnIndexOrThrow("_id");
      int uriIndex = cursor.getColumnIndexOrThrow("uri");
      int websiteIndex = cursor.getColumnIndexOrThrow("website");
      int refererIndex = cursor.getColumnIndexOrThrow("referer");
      int mimeTypeIndex = cursor.getColumnIndexOrThrow("mimetype");
      int lastModifiedIndex = cursor.getColumnIndexOrThrow("lastmod");
      int statusIndex = cursor.getColumnIndexOrThrow("status");
      int fileIndex = cursor.getColumnIndexOrThrow("file");
      int currentBytesIndex = cursor.getColumnIndexOrThrow("current_bytes");
      int totalBytesIndex = cursor.getColumnIndexOrThrow("total_bytes");
      int boostBytesIndex = cursor.getColumnIndexOrThrow("boost_bytes");
      di.id = cursor.getLong(idIndex);
      di.url = cursor.getString(uriIndex);
      di.website = cursor.getString(websiteIndex);
      di.referer = cursor.getString(refererIndex);
      di.mimeType = cursor.getString(mimeTypeIndex);
      new Date(cursor.getLong(lastModifiedIndex));
      int state = cursor.getInt(statusIndex);
      di.status = CoroutineUtils.toState(state);
      di.reason = CoroutineUtils.toReason(state);
      di.filePath = cursor.getString(fileIndex);
      di.downloadedSize = cursor.getLong(currentBytesIndex);
      di.totalSize = cursor.getLong(totalBytesIndex);
      di.boostBytes = cursor.getLong(boostBytesIndex);
      return di;
   }

   /**
    * Priority runs: the value in values, then a value already in updateValues, then defaultValue.
    * For example, if values lacks the key and updateValues has 5, it stays 5; if neither has it,
    * defaultValue is put, even when null.
    */
   public static final void putLongIfAbsent(String key, ContentValues values, ContentValues updateValues, Long defaultValue) {
      Long value = values.getAsLong(key);
      if (value != null) {
         updateValues.put(key, value);
      }

      if (!updateValues.containsKey(key)) {
         updateValues.put(key, defaultValue);
      }

   }

   @Override
   public void onSubscribe(Disposable subscriber) {
      switch (this.type) {
         case 1:
            ((SingleObserver)this.first).onSubscribe(subscriber);
            break;
         default:
            ((SingleObserver)this.first).onSubscribe(subscriber);
      }

   }

   @Override
   public void accept(Object value) {
      ContentHeader header = (ContentHeader) value;
      if (header != null && header.length > 0L) {
         long length = header.length;
         ((StreamInfo)this.first).setLength(length);
         ((MultipleDownloadDialog)this.second).adapter.notifyDataSetChanged();
      }

   }

   @Override
   public void b(m_2 player, int what, int extra) {
      ((l_2)this.first).b((o_2)this.second, what, extra);
   }

   @Override
   public boolean c(m_2 player, int what, int extra) {
      return ((h_2)this.first).c((o_2)this.second, what, extra);
   }

   @Override
   public void clear() {
      while (this.poll() != null && !this.isEmpty()) {
      }
   }

   @Override
   public void bindToMediaPlayer(m_2 player) {
      switch (this.type) {
         case 19:
            if (player != null) {
               // Any SurfaceTexture the o_2 player still holds is detached (u, b = null, v(null))
               // before the holder is attached, so the player is not left pointing at two outputs.
               if (player instanceof o_2) {
                  o_2 texturePlayer = (o_2)player;
                  if (texturePlayer.b != null) {
                     texturePlayer.u();
                     texturePlayer.b = null;
                     texturePlayer.v((Surface)null);
                  }
               }

               player.i((SurfaceHolder)this.second);
            }
            break;
         default:
            if (player != null) {
               SurfaceTexture surfaceTexture = (SurfaceTexture)this.second;
               if (player instanceof o_2) {
                  o_2 texturePlayer = (o_2)player;
                  TextureRenderView renderView = (TextureRenderView)this.first;
                  // The view's callback is told it does not own the texture before the texture is
                  // handed to the player.
                  renderView.surfaceCallback.ownSurfaceTexture = false;
                  SurfaceTexture currentTexture = texturePlayer.b;
                  // If the player already has a texture, the view adopts that one instead of
                  // replacing it. Otherwise the player gets second's texture, wrapped in a new
                  // Surface, or null when second is null.
                  if (currentTexture != null) {
                     renderView.setSurfaceTexture(currentTexture);
                  } else {
                     // In this branch currentTexture is null, so the swap runs whenever second
                     // holds a texture and is skipped only when both are null.
                     if (currentTexture != surfaceTexture) {
                        texturePlayer.u();
                        texturePlayer.b = surfaceTexture;
                        texturePlayer.v(surfaceTexture != null ? new Surface(surfaceTexture) : null);
                     }

                     texturePlayer.c = renderView.surfaceCallback;
                  }
               } else {
                  // Players other than o_2 only receive a Surface built from the texture, with no
                  // callback wiring.
                  player.h(surfaceTexture != null ? new Surface(surfaceTexture) : null);
               }
            }
      }

   }

   @Override
   public RenderView getRenderView() {
      switch (this.type) {
         case 19:
            return (SurfaceRenderView)this.first;
         default:
            return (TextureRenderView)this.first;
      }
   }

   @Override
   public EncodeStrategy getEncodeStrategy(Options options) {
      return ((ResourceEncoder)this.second).getEncodeStrategy(options);
   }

   @Override
   public void onObtainBounds() {
      ((RecyclableBufferedInputStream)this.first).fixMarkLimit();
   }

   @Override
   public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) throws IOException {
      try {
         IOException exception = ((ExceptionCatchingInputStream)this.second).getException();
         if (exception != null) {
            if (bitmap != null) {
               pool.put(bitmap);
            }

            throw exception;
         }
      } catch (IOException thrown) {
         throw thrown;
      }

   }

   @Override
   public boolean isEmpty() {
      gd.a_2 consumerNode = (gd.a_2)((AtomicReference)this.second).get();
      return consumerNode == (gd.a_2)((AtomicReference)this.first).get();
   }

   @Override
   public boolean encode(Object obj, File file, Options options) {
      Resource resource = (Resource) obj;
      Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
      BitmapResource bitmapResource = new BitmapResource(bitmap, (BitmapPool)this.first);
      return ((ResourceEncoder)this.second).encode(bitmapResource, file, options);
   }

   @Override
   public void k(m_2 player) {
      ((i)this.first).k((o_2)this.second);
   }

   @Override
   public boolean offer(Object value) {
      if (value == null) {
         throw new NullPointerException("Null is not a valid element");
      } else {
         gd.a_2 node = new gd.a_2();
         node.c = value;
         // getAndSet hands each concurrent offer a distinct previous node. The link from that node
         // is written afterwards, which opens a short gap that poll waits out.
         gd.a_2 previousNode = (gd.a_2)((AtomicReference)this.first).getAndSet(node);
         previousNode.lazySet(node);
         return true;
      }
   }

   @Override
   public void onAdClicked() {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdClicked.");
            ((MediationBannerListener)this.second).onAdClicked((CustomEventAdapter)this.first);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdClicked.");
            ((MediationNativeListener)this.second).onAdClicked((CustomEventAdapter)this.first);
      }

   }

   @Override
   public void onAdClosed() {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdClosed.");
            ((MediationBannerListener)this.second).onAdClosed((CustomEventAdapter)this.first);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdClosed.");
            ((MediationNativeListener)this.second).onAdClosed((CustomEventAdapter)this.first);
      }

   }

   @Override
   public void onAdFailedToLoad(int err) {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdFailedToLoad.");
            ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, err);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdFailedToLoad.");
            ((MediationNativeListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, err);
      }

   }

   @Override
   public void onAdFailedToLoad(AdError err) {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdFailedToLoad.");
            ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, err);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdFailedToLoad.");
            ((MediationNativeListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, err);
      }

   }

   @Override
   public void onAdImpression() {
      zzo.zzd("Custom event adapter called onAdImpression.");
      ((MediationNativeListener)this.second).onAdImpression((CustomEventAdapter)this.first);
   }

   @Override
   public void onAdLeftApplication() {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdLeftApplication.");
            ((MediationBannerListener)this.second).onAdLeftApplication((CustomEventAdapter)this.first);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdLeftApplication.");
            ((MediationNativeListener)this.second).onAdLeftApplication((CustomEventAdapter)this.first);
      }

   }

   @Override
   public void onAdLoaded(UnifiedNativeAdMapper inst) {
      zzo.zzd("Custom event adapter called onAdLoaded.");
      ((MediationNativeListener)this.second).onAdLoaded((CustomEventAdapter)this.first, inst);
   }

   @Override
   public void onAdLoaded(View view) {
      zzo.zzd("Custom event adapter called onAdLoaded.");
      CustomEventAdapter adapter = (CustomEventAdapter)this.first;
      adapter.a = view;
      ((MediationBannerListener)this.second).onAdLoaded(adapter);
   }

   @Override
   public void onAdOpened() {
      switch (this.type) {
         case 22:
            zzo.zzd("Custom event adapter called onAdOpened.");
            ((MediationBannerListener)this.second).onAdOpened((CustomEventAdapter)this.first);
            break;
         default:
            zzo.zzd("Custom event adapter called onAdOpened.");
            ((MediationNativeListener)this.second).onAdOpened((CustomEventAdapter)this.first);
      }

   }

   @Override
   public void onError(Throwable e) {
      switch (this.type) {
         case 1:
            ((SingleObserver)this.first).onError(e);
            break;
         default:
            ((SingleObserver)this.first).onError(e);
      }

   }

   @Override
   public void onSuccess(Object value) {
      switch (this.type) {
         case 1: {
            SingleObserver observer = (SingleObserver)this.first;
            try {
               ((fd.c_2)this.second).c.accept(value);
            } catch (Throwable e) {
               Exceptions.throwIfFatal(e);
               observer.onError(e);
               return;
            }

            observer.onSuccess(value);
            break;
         }
         default: {
            Object mapped;
            try {
               // A mapper that returns null becomes a NullPointerException with this message,
               // delivered through onError rather than passed downstream.
               mapped = ObjectHelper.requireNonNull(((Function)this.second).apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
               Exceptions.throwIfFatal(e);
               this.onError(e);
               return;
            }

            ((SingleObserver)this.first).onSuccess(mapped);
         }
      }

   }

   @Override
   public Object poll() {
      AtomicReference tail = (AtomicReference)this.second;
      gd.a_2 currentTail = (gd.a_2)tail.get();
      gd.a_2 head = (gd.a_2)currentTail.get();
      if (head != null) {
         Object item = head.c;
         head.c = null;
         tail.lazySet(head);
         return item;
      } else if (currentTail != (gd.a_2)((AtomicReference)this.first).get()) {
         // Spin briefly until producer publishes the next node
         while ((head = (gd.a_2) currentTail.get()) == null) {
            // busy-wait
         }
         Object item = head.c;
         head.c = null;
         tail.lazySet(head);
         return item;
      }
      return null;
   }

   /**
    * Looks up the extension constructor under the flag's lock. A ClassNotFoundException sets the
    * flag, so that call and every later one return null without retrying. Any other lookup failure
    * becomes a RuntimeException. Construction failures become IllegalStateException.
    */
   public Extractor getExtractor(Object... args) {
      AtomicBoolean extensionMissing = (AtomicBoolean) this.second;
      Constructor constructor = null;
      synchronized (extensionMissing) {
         if (!extensionMissing.get()) {
            try {
               constructor = ((DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier) this.first).getConstructor();
            } catch (ClassNotFoundException e) {
               extensionMissing.set(true);
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }
      if (constructor == null) {
         return null;
      }
      try {
         return (Extractor) constructor.newInstance(args);
      } catch (Exception e) {
         throw new IllegalStateException("Unexpected error creating extractor", e);
      }
   }

   @Override
   public void read(InputStream stream, int len) throws IOException {
      int[] indexHolder = (int[]) this.second;
      try {
         stream.read((byte[]) this.first, indexHolder[0], len);
         indexHolder[0] += len;
      } finally {
         stream.close();
      }
   }

   /**
    * Parses the named Bundle extra as an int when present. A non-numeric value is caught, so the
    * method never throws NumberFormatException.
    */
   public void checkIntExtra(String extra) {
      String value = ((Bundle)this.first).getString(extra);
      if (!TextUtils.isEmpty(value)) {
         try {
            Integer.parseInt(value);
         } catch (NumberFormatException e) {
            return;
         }

      }
   }

   /**
    * Same as checkIntExtra, parsing as a long.
    */
   public void checkLongExtra(String extra) {
      String value = ((Bundle)this.first).getString(extra);
      if (!TextUtils.isEmpty(value)) {
         try {
            Long.parseLong(value);
         } catch (NumberFormatException e) {
            return;
         }

      }
   }

   @Override
   public Task then(Object arg) throws InterruptedException, ExecutionException, JSONException {
      JSONObject settingsJson = (JSONObject)((CrashlyticsWorkers)this.first).network.getExecutor().submit(new app.stream.ResultTask(this, 6)).get();
      // Only a non-null JSON updates anything. It is parsed, cached with its expiry, and logged;
      // the instance identifier is saved to shared preferences; the settings are stored; and the
      // pending task is completed. trySetResult does not throw if that task was already completed.
      // Null JSON still yields a finished task.
      if (settingsJson != null) {
         SettingsController controller = (SettingsController)this.second;
         Settings settings = controller.c.parseSettingsJson(settingsJson);
         controller.e.writeCachedSettings(settings.expiresAtMillis, settingsJson);
         Logger.getLogger().d("Loaded settings: " + settingsJson.toString());
         String instanceId = controller.b.f;
         SharedPreferences.Editor editor = CommonUtils.getSharedPrefs(controller.a).edit();
         editor.putString("existing_instance_identifier", instanceId);
         editor.apply();
         controller.h.set(settings);
         ((TaskCompletionSource)controller.i.get()).trySetResult(settings);
      }

      return Tasks.forResult(null);
   }

   /**
    * The preference is stored as a string. For example, "2" gives 2, while a missing value (read
    * as "") or "abc" makes Integer.valueOf throw, giving 0.
    */
   public int getIntPref() {
      String key = ((Context)this.first).getString(PlayerStringIds.pref_key_player);
      String pref = ((SharedPreferences)this.second).getString(key, "");
      try {
         return Integer.valueOf(pref);
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /**
    * Defaults to false when the preference has never been written.
    */
   public boolean getUseMediaDataSource() {
      String key = ((Context)this.first).getString(PlayerStringIds.pref_key_using_mediadatasource);
      return ((SharedPreferences)this.second).getBoolean(key, false);
   }

   /**
    * Creates the helper in first on first use from the application instance. Later calls reuse it,
    * and each call asks the helper for a writable database.
    */
   public SQLiteDatabase getWritableDb() {
      if (this.first == null) {
         this.first = new DownloadDbHelper(BrowserApp.instance);
      }
      SQLiteDatabase db = ((DownloadDbHelper) this.first).getWritableDatabase();
      return db;
   }

   /**
    * checkThread runs outside the try, so a wrong-thread call throws before any database work. Any
    * exception inside the try is printed and gives false. The database is closed in every case.
    */
   public boolean updateDownload(long id, ContentValues values) {
      checkThread();
      SQLiteDatabase db = null;
      boolean res = false;
      try
      {
         db = getWritableDb();
         long count = db.update("downloads", values, "_id=?", new String[] {
            String.valueOf(id)
         });
         res = count != -1L;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         if (db != null)
         {
            db.close();
         }
      }
      return res;
   }

   /**
    * Changes only the status column of the matching row. The return inside the try still passes
    * through finally, so the database is closed on success as well.
    */
   public boolean updateStatus(int status, long downloadId)
   {
      SQLiteDatabase db = null;
      boolean res = false;

      try
      {
         db = getWritableDb();
         ContentValues values = new ContentValues();
         values.put("status", Integer.valueOf(status));
         long count = db.update("downloads", values, "_id=?", new String[] {
            String.valueOf(downloadId)
         });
         res = count != -1L;
         return res;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         if (db != null)
         {
            db.close();
         }
      }
      return res;
   }

   /**
    * Reads through first, creating the helper there if it does not exist yet. If no row matches,
    * readDownloadInfo throws, the exception is printed, and di keeps whatever fields were set
    * before the failure. All cursors and the database are closed in every case.
    */
   public void loadDownloadInfo(long downloadId, DownloadRequest2 di)
   {
      checkThread();
      SQLiteDatabase db = null;
      Cursor cursor = null;
      Cursor cursorHeader = null;

      try
      {
         if (this.first == null) {
            this.first = new DownloadDbHelper(BrowserApp.instance);
         }
         db = ((DownloadDbHelper)this.first).getReadableDatabase();
         // downloadId is a long, so the concatenated SQL holds only digits.
         cursor = db.rawQuery("select * from downloads where _id=" + downloadId, null);
         if (cursor != null)
         {
            cursor.moveToFirst();
            readDownloadInfo(cursor, di);
            // Headers are read only after the main row, so loadRequestHeaders appends Cookie and
            // Referer values that readDownloadInfo has just set.
            cursorHeader = db.rawQuery("select * from request_headers where download_id=" + downloadId, null);
            if (cursorHeader != null)
            {
               cursorHeader.moveToFirst();
               loadRequestHeaders(cursorHeader, di);
            }
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         if (cursor != null) {
            cursor.close();
         }
         if (cursorHeader != null) {
            cursorHeader.close();
         }
         if (db != null)
         {
            db.close();
         }
      }
   }

   /**
    * Posts the work to ThreadManager thread 1, the thread checkThread requires, and passes that
    * thread's handler with the callback. What runs there is decided by the posted task.
    */
   public void updateDownloadAsync(final long id, final ContentValues values, final PolyAdapter callback)
   {
      final Handler handler = ThreadManager.getHandler(1);
      ThreadManager.post(1, new o6_2(this, id, values, handler, callback));
   }

   /**
    * Note the parameter order, second then first, which is the reverse of the four-argument
    * constructor below.
    */
   public DownloadWrapper(int type, Object second, Object first) {
      this.type = type;
      this.second = second;
      this.first = first;
   }

   /**
    * Type 17 binds a guide page (first is the pager, second the guide screen): picture, text, next and skip.
    */
   public void bindPage(View view, Object data) {
      GuideItem item = (GuideItem) data;
      ((ImageView) view.findViewById(IdRes.guide_image)).setImageResource(item.image);
      TextView desc = view.findViewById(IdRes.guide_desc);
      // A desc of 0 hides the text view, since 0 is never a valid resource id.
      if (item.desc == 0) {
         desc.setVisibility(View.GONE);
      } else {
         desc.setText(item.desc);
      }
      // Both buttons get listeners built from this wrapper, told apart only by mode 0 for next and
      // 1 for skip.
      view.findViewById(IdRes.guide_next).setOnClickListener(new HelpPageClickListener(this, 0));
      view.findViewById(IdRes.guide_skip).setOnClickListener(new HelpPageClickListener(this, 1));
   }

   /**
    * The boolean only selects this signature. Both slots stay null, as getInstance expects.
    */
   public DownloadWrapper(int type, boolean marker) {
      this.type = type;
   }

   /**
    * Type 28 copies two parallel lists into primitive arrays. colors sets the length, so offsets
    * must be at least as long, and a null element throws NullPointerException on unboxing.
    */
   public DownloadWrapper(ArrayList colors, ArrayList offsets) {
      this.type = 28;
      int size = colors.size();
      this.first = new int[size];
      this.second = new float[size];

      for(int index = 0; index < size; ++index) {
         ((int[])this.first)[index] = ((Integer)colors.get(index)).intValue();
         ((float[])this.second)[index] = ((Float)offsets.get(index)).floatValue();
      }

   }

   /**
    * Keeps the natural first/second order. The boolean only distinguishes it from the
    * three-argument constructor.
    */
   public DownloadWrapper(int type, Object first, Object second, boolean marker) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   /**
    * Two colours placed at offsets 0 and 1.
    */
   public DownloadWrapper(int startColor, int endColor) {
      this.type = 28;
      int[] colors = new int[]{startColor, endColor};
      this.first = colors;
      this.second = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colours at offsets 0, 0.5 and 1, so the middle colour sits exactly halfway.
    */
   public DownloadWrapper(int startColor, int centerColor, int endColor) {
      this.type = 28;
      int[] colors = new int[]{startColor, centerColor, endColor};
      this.first = colors;
      this.second = new float[]{0.0F, 0.5F, 1.0F};
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic erasure makes the cast unchecked, so a checked exception passes the compiler. The
      // RuntimeException return type lets callers write throw rethrow(e).
      throw (T) thrown;
   }
}
