/*
 * Bundles many small callback roles into one class: each instance holds a target object and an
 * integer type, and whichever interface method the caller invokes casts the target, and often the
 * argument, to the class that role expects. Methods shared by several roles, such as apply,
 * execute, invoke, run and traverse, choose their behaviour by switching on type, so the type
 * given at construction must match the target's class or the cast throws ClassCastException. The
 * roles cover a gzip JSON log upload over HTTP, grouping cursor rows into a map, billing purchase
 * handling, rating dialog feedback, player listener dispatch, subtitle buffer recycling and jsoup
 * node traversal. Both fields are final, so every change of state happens through the target.
 */
package app.dialog;

import downloads.DownloadInfo;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.internal.ads.g9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import eb.DispatchRunnable;

import app.ads.nativeviews.NativeAdViewHelper;

import polaris.downloader.support.ColorRes;
import polaris.downloader.support.StringRes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import debug.DebuggerState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

import polaris.downloader.BrowserApp;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import app.bookmarks2.BookmarkListFragment;

import app.ratedialog.RateDialog;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import tasks.ClipSetter;

import eventstore.MetadataEntry;
import eventstore.StoreCallback;

import subtitle.CueDecoder;
import subtitle.CueOutputBuffer;

import kotlin.text.Charsets;

import org.jsoup.select.NodeTraversor;

import upload.LogUploadBackend;
import upload.UploadRequest;
import upload.UploadResponse;

/**
 * Methods without a switch (onResult, onPurchasesUpdated, onRatingChanged,
 * createAdaptiveTrackSelection, releaseOutputBuffer, head, head_2 and both then methods) ignore
 * type and depend only on the target's class.
 */
public final class MultiTypeCallback implements ClipSetter, ResultCallback, Function, DecoderOutputBuffer.Owner, Runnable, Continuation, SuccessContinuation, SynchronizationGuard.CriticalSection, NodeVisitor, StoreCallback, Transformer, ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, com.android.billingclient.api.PurchasesUpdatedListener,
    MaterialRatingBar.OnRatingChangeListener {
    /**
     * Picks the branch in the switching methods; the values handled here are 1, 3, 5, 9, 10, 11,
     * 13, 15 and 17 to 24, and any other value falls to that method's default branch.
     */
    public final int type;

    /**
     * Role-specific object that each method casts before use; since it is final, one instance
     * serves one role for its whole life.
     */
    public final Object target;

    public MultiTypeCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Does no work with the result on the calling thread: the result and the target callback go
     * into a DispatchRunnable with code 13 that is posted to the main looper, so whatever it does
     * happens on the main thread after onResult returns.
     */
    @Override
    public void onResult(Result result) {
        ResultCallback target = (ResultCallback)this.target;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable(13, target, result));
    }

    @Override
    public Object apply(Object obj) {
        // Any Throwable from a branch, including a checked IOException from the connection, is
        // rethrown unchanged through sneakyThrow, so callers of this Function see the original
        // exception type.
        try {
            Object target2 = this.target;
            switch (this.type) {
                // Sends one gzip-compressed JSON request and reduces the outcome to an
                // UploadResponse of status code, optional redirect URL and wait time in
                // milliseconds.
                case 3: {
                    UploadRequest request = (UploadRequest)obj;
                    LogUploadBackend backend = (LogUploadBackend)target2;
                    Logging.i("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend object.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; 301, 302 and 307 are returned
                    // below with their Location header, so the redirect target reaches the caller
                    // inside the response.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is added only when the request carries a key.
                    String apiKey = request.apiKey;
                    if(apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // ConnectException and UnknownHostException are caught before the broader
                    // IOException clause, so failing to reach the host yields 500 while other I/O
                    // or encoding failures yield 400; both streams are closed before the status
                    // code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    }
                    catch(ConnectException | UnknownHostException connectError) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new UploadResponse(500, null, 0L);
                    }
                    catch(EncodingException | IOException encodeError) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new UploadResponse(400, null, 0L);
                    }

                    int responseCode = connection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Example: a 307 with Location set to another endpoint returns that URL with
                    // status 307 and a wait of zero.
                    if(responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new UploadResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }

                    // Any other non-200 code, such as 404 or 503, returns with no URL and a zero
                    // wait, and the body is not read.
                    if(responseCode != 200) {
                        return new UploadResponse(responseCode, null, 0L);
                    }

                    // The body is gunzipped only when the server reports Content-Encoding gzip;
                    // the parsed LogResponse supplies how long to wait before the next request.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
                        return new UploadResponse(responseCode, null, nextRequestWaitMillis);
                    }
                }
                // Reads the cursor from its current position to the end, using column 0 as a long
                // key and columns 1 and 2 as strings, and adds to the target map one HashSet of
                // MetadataEntry per key.
                case 15: {
                    Cursor cursor = (Cursor)obj;
                    while(cursor.moveToNext()) {
                        long l = cursor.getLong(0);
                        Map target = (Map)target2;
                        Set metadataSet = (Set)target.get(Long.valueOf(l));
                        // The first row for a key creates its set, and later rows add to it; rows
                        // (7,a,b), (7,c,d) and (9,e,f) give 7 mapped to two entries and 9 mapped
                        // to one.
                        if(metadataSet == null) {
                            metadataSet = new HashSet();
                            target.put(Long.valueOf(l), metadataSet);
                        }

                        metadataSet.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }

                    // The grouped result lives in the target map, so the return value carries
                    // nothing.
                    return null;
                }
                // Encodes the SessionEvent with the sessions encoder and returns the encoded
                // string as UTF-8 bytes.
                default: {
                    SessionEvent event = (SessionEvent)obj;
                    String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(event);
                    event.getEventType().name();
                    byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                    return bytes;
                }
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Processes purchases only when the billing response code is 0 and the list is non-empty; each
     * purchase's raw JSON is parsed, and one that fails to parse is skipped without affecting the
     * rest.
     */
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        g9_2 billingHelper = (g9_2)this.target;
        if((billingResult.getResponseCode() == 0) && (purchases != null) && (purchases.size() != 0)) {
            int index;
            for(index = 0; index < purchases.size(); ++index) {
                Purchase purchase = (Purchase)purchases.get(index);
                JSONObject json;
                try {
                    json = new JSONObject(purchase.getOriginalJson());
                } catch(org.json.JSONException e) {
                    continue;
                }
                // Skips a purchase whose purchaseState is 4; a missing purchaseState defaults to
                // 1, so that purchase is processed.
                if(json.optInt("purchaseState", 1) != 4) {
                    try {
                        // acknowledged defaults to true when absent, so only an explicit false
                        // triggers acknowledgement; any exception here is swallowed so the product
                        // check below still runs.
                        if(!json.optBoolean("acknowledged", true)) {
                            // The token comes from the token key, falling back to purchaseToken.
                            String token = json.optString("token", json.optString("purchaseToken"));
                            if(token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            com.android.billingclient.api.AcknowledgePurchaseParams acknowledgeParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            ((com.android.billingclient.api.BillingClient)billingHelper.c).acknowledgePurchase(acknowledgeParams, (NativeAdViewHelper)billingHelper.e);
                        }
                    }
                    catch(Exception ignored) {
                    }

                    // Product ids come from the productIds array when that key exists, otherwise
                    // from a single productId; with neither key, the list stays empty and nothing
                    // is granted.
                    ArrayList<String> productIds = new ArrayList<>();
                    if(json.has("productIds")) {
                        JSONArray productArray = json.optJSONArray("productIds");
                        if(productArray != null) {
                            int productIndex;
                            for(productIndex = 0; productIndex < productArray.length(); ++productIndex) {
                                productIds.add(productArray.optString(productIndex));
                            }
                        }
                    }
                    else if(json.has("productId")) {
                        productIds.add(json.optString("productId"));
                    }

                    // Only the id adfree has an effect, setting the ad-free flag in the
                    // application settings once for each matching id.
                    for(String productId : productIds) {
                        if("adfree".equals(productId)) {
                            BrowserApp.attachedInstance.settings.setAdFree();
                        }
                    }
                }
            }
        }
    }

    /**
     * Any rating change hides the description layout (8 is View.GONE), enables the rate-now button
     * in the accent colour, and then sets the mood text and its colour from the whole-number part
     * of the rating.
     */
    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        RateDialog rateDialog = (RateDialog)this.target;
        View descLayout = rateDialog.descLayout;
        descLayout.setVisibility(8);
        View rateNowView = rateDialog.rateNowButton;
        rateNowView.setEnabled(true);
        TextView textView = rateDialog.rateNowButton;
        Context context = rateDialog.activity;
        textView.setTextColor(context.getResources().getColor(ColorRes.accent_color));
        // The cast truncates, so 3.5 gives the okay text in light orange, while 0 or anything
        // above 5 leaves the mood text as it was.
        switch(((int)rating)) {
            case 1: {
                textView = rateDialog.modeText;
                textView.setText(StringRes.hateit);
                TextView modeText = rateDialog.modeText;
                modeText.setTextColor(context.getResources().getColor(ColorRes.light_middle_pink));
                return;
            }
            case 2: {
                textView = rateDialog.modeText;
                textView.setText(StringRes.dislikeit);
                TextView modeText = rateDialog.modeText;
                modeText.setTextColor(context.getResources().getColor(ColorRes.light_pink));
                return;
            }
            case 3: {
                textView = rateDialog.modeText;
                textView.setTextColor(context.getResources().getColor(ColorRes.light_orange));
                textView = rateDialog.modeText;
                textView.setText(StringRes.okay);
                return;
            }
            case 4: {
                textView = rateDialog.modeText;
                textView.setTextColor(context.getResources().getColor(ColorRes.light_green));
                textView = rateDialog.modeText;
                textView.setText(StringRes.likeit);
                return;
            }
            case 5: {
                textView = rateDialog.modeText;
                textView.setTextColor(context.getResources().getColor(ColorRes.middle_green));
                textView = rateDialog.modeText;
                textView.setText(StringRes.loveit);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Builds a RandomTrackSelection for the definition's group, tracks and type, drawing its
     * choices from the Random held as target.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The factory's Random is private in the library; the Random itself is held.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, (java.util.Random)this.target);
    }

    /**
     * Runs as a SynchronizationGuard critical section; type 9 loads client metrics, 10 resets
     * them, 11 cleans up the event store, and any other type has the WorkInitializer schedule its
     * contexts; the return value is what the guard hands back.
     */
    @Override
    public Object execute() {
        switch(this.type) {
            case 9: {
                return ((ClientHealthMetricsStore)this.target).loadClientMetrics();
            }
            case 10: {
                // The uploader's metrics store is private in the library; the store itself is held.
                ((ClientHealthMetricsStore)this.target).resetClientMetrics();
                return null;
            }
            case 11: {
                return ((EventStore)this.target).cleanUp();
            }
            default: {
                WorkInitializer workInitializer = (WorkInitializer)this.target;
                // Its store and scheduler are private in the library; its public entry schedules
                // every active context the same way.
                workInitializer.ensureContextsScheduled();

                return null;
            }
        }
    }

    /**
     * Filter head used by traverse for type 13: the first text node that is not blank sets the
     * AtomicBoolean target to true and stops the whole traversal, while blank text and every other
     * node let it continue; in <p> <b>x</b></p> the whitespace node continues and the x node stops
     * it.
     */
    public NodeFilter.FilterResult head_2(Node node, int depth) {
        if((node instanceof TextNode) && !((TextNode)node).isBlank()) {
            ((AtomicBoolean)this.target).set(true);
            return NodeFilter.FilterResult.STOP;
        }

        return NodeFilter.FilterResult.CONTINUE;
    }

    /**
     * Forwards the held value to one Player.Listener callback chosen by type; as a
     * ListenerSet.Event the same instance is invoked once for each registered listener.
     */
    @Override
    public void invoke(Object object) {
        Player.Listener listener = (Player.Listener)object;
        switch(this.type) {
            case 17: {
                listener.onMediaMetadataChanged((MediaMetadata)this.target);
                return;
            }
            case 18: {
                listener.onAudioAttributesChanged((AudioAttributes)this.target);
                return;
            }
            case 19: {
                listener.onTrackSelectionParametersChanged((TrackSelectionParameters)this.target);
                return;
            }
            case 20: {
                listener.onCues((List)this.target);
                return;
            }
            case 21: {
                listener.onCues((CueGroup)this.target);
                return;
            }
            case 22: {
                // Type 22 reads the metadata from the Player at each call instead of holding a
                // snapshot, so each listener gets the player's value at the time it is called.
                listener.onMediaMetadataChanged(((Player)this.target).getMediaMetadata());
                return;
            }
            case 23: {
                listener.onMetadata((Metadata)this.target);
                return;
            }
            case 24: {
                listener.onDeviceInfoChanged((DeviceInfo)this.target);
                return;
            }
            // Any type not listed above treats the target as a VideoSize.
            default: {
                listener.onVideoSizeChanged((VideoSize)this.target);
                return;
            }
        }
    }

    /**
     * Returns a subtitle output buffer, which must be a CueOutputBuffer, to the decoder's free
     * list, clearing it first so it carries no old content when it is handed out again.
     */
    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        SubtitleOutputBuffer outputBuffer = (CueOutputBuffer)buffer;
        CueDecoder decoder = (CueDecoder)this.target;
        outputBuffer.clear();
        decoder.freeOutputBuffers.add(outputBuffer);
    }

    @Override
    public void run() {
        switch(this.type) {
            // Empties the debugger state's entries, cached entries and pending entries together.
            case 1: {
                DebuggerState state = (DebuggerState)this.target;
                state.entries.clear();
                state.cachedEntries.clear();
                state.pendingEntries.clear();
                return;
            }
            case 5: {
                ((BookmarkListFragment)this.target).reload();
                return;
            }
            // Any type other than 1 and 5 deletes history.html from the application's files
            // directory when it exists; the result of delete is not checked.
            default: {
                DownloadInfo downloadInfo = (DownloadInfo)this.target;
                File file = new File(((Application)downloadInfo.application).getFilesDir(), "history.html");
                if(file.exists()) {
                    file.delete();
                }

                return;
            }
        }
    }

    /**
     * Never stops the traversal, so only head_2 decides when filtering ends.
     */
    public NodeFilter.FilterResult tail_2(Node node, int depth) {
        return NodeFilter.FilterResult.CONTINUE;
    }

    /**
     * Ignores the container passed in and completes at once with the fetch response held at
     * construction.
     */
    @Override
    public Task then(Object result) {
        ConfigContainer container = (ConfigContainer)result;
        return Tasks.forResult((ConfigFetchHandler.FetchResponse)this.target);
    }

    /**
     * Type 13 runs a filtering traversal that head_2 can stop early; any other type visits every
     * node through head and tail, with a StringBuilder as target.
     */
    public void traverse(Node node) {
        switch(this.type) {
            case 13: {
                // NodeFilter.head clashes with NodeVisitor.head in Java, so the filter role is a lambda.
                NodeTraversor.filter((n, d) -> head_2(n, d), node);
                return;
            }
            default: {
                NodeTraversor.traverse(this, node);
                return;
            }
        }
    }

    /**
     * Appends in document order the raw contents of data nodes (script and style), comments and
     * CDATA sections; ordinary text nodes and elements add nothing.
     */
    @Override
    public void head(Node node, int depth) {
        StringBuilder builder = (StringBuilder)this.target;
        if(node instanceof DataNode) {
            builder.append(((DataNode)node).getWholeData());
            return;
        }

        if((node instanceof Comment)) {
            builder.append(((Comment)node).getData());
            return;
        }

        if((node instanceof CDataNode)) {
            builder.append(((CDataNode)node).getWholeText());
        }
    }

    @Override
    public void tail(Node node, int depth) {
        NodeVisitor.super.tail(node, depth);
    }

    /**
     * Ignores the task passed in and returns the result of the task held as target; getResult
     * throws if that task did not complete successfully.
     */
    @Override
    public Object then(Task task) {
        return (FirebaseRemoteConfigInfo)((Task)this.target).getResult();
    }

    // Rethrows checked exceptions from apply without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
