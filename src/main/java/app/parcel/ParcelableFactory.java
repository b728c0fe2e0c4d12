/*
 * Acts as one Parcelable.Creator for many unrelated types, with the type number given at
 * construction choosing the type both methods handle. createFromParcel mostly forwards to that
 * type's own CREATOR. For a few numbers it reads the fields itself in a fixed order, and for
 * number 2 it turns a platform MediaDescription into a MediaDescriptionCompat. newArray uses the
 * same numbering, so each number's element type matches what createFromParcel returns for it.
 * Numbers 0 to 28 have their own cases, and any other value, negatives included, falls to the
 * ChapterFrame branch in both methods.
 */
package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;
import android.support.v4.os.ResultReceiverLink;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.container.CreationTime;
import com.google.android.exoplayer2.container.Mp4LocationData;
import com.google.android.exoplayer2.container.XmpData;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import receiver.IResultCallback;
import receiver.ResultReceiverProxy;
import receiver.ResultReceiverStub;

public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Chooses the branch in both methods; it is final, so one instance only ever builds one kind
     * of object.
     */
    public final int type;

    public ParcelableFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch must read the same fields, in the same order, that the matching writer
        // wrote; reading too few or too many leaves the parcel position wrong for whatever is read
        // after this object.
        switch (this.type) {
            case 0:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 1:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 2:
                // Reads the platform description first; a null result gives null, not an empty
                // compat description.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                if (extras != null) {
                    // Done before the first key lookup below, which reads a Parcelable out of this
                    // bundle.
                    extras = MediaSessionCompat.unparcelWithClassLoader(extras);
                }
                // extras is tested again because it may still be null here.
                Uri parcelable = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                if (parcelable != null) {
                    // A bundle holding only the URI and the null-bundle flag (size 2) existed just
                    // to carry the URI, so the extras become null; otherwise both marker keys are
                    // stripped and the rest is kept. Example: {MEDIA_URI, NULL_BUNDLE_FLAG} gives
                    // null extras, and {MEDIA_URI, a} gives {a}. When no URI was found, the bundle
                    // is left untouched, flag included.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // The platform media URI is used only when the extras carried no URI.
                if (parcelable == null) {
                    parcelable = mediaDescription.getMediaUri();
                }
                // Every field of the platform description is copied across; the media URI is the
                // one chosen above, and the extras may be null.
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(description)
                        .setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras).setMediaUri(parcelable).build();
                // The platform description itself is not kept; the compat object rebuilds it when asked.
                return mediaDescriptionCompat;
            case 3:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 4:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 5:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // The IntentSender comes first and is required, so a null one throws here; the
                // fill-in Intent after it may be null.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable);
                // Java evaluates arguments left to right, so the Intent and then the two ints are
                // read in parcel order after the sender; swapping the two readInt calls would swap
                // the constructor's int arguments.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                return DownloadRequest.CREATOR.createFromParcel(parcel);
            case 8:
                return StreamKey.CREATOR.createFromParcel(parcel);
            case 9:
                return CreationTime.CREATOR.createFromParcel(parcel);
            case 10:
                return Mp4LocationData.CREATOR.createFromParcel(parcel);
            case 11:
                return XmpData.CREATOR.createFromParcel(parcel);
            case 12:
                // The whole object is a single int handed back to the Requirements constructor.
                return new Requirements(parcel.readInt());
            case 13:
                return BinderWrapper.CREATOR.createFromParcel(parcel);
            case 14:
                // The layout is a count n, then n keys as an int array, then n values as a boolean
                // array. readIntArray and readBooleanArray need the given array's length to equal
                // the length stored in the parcel, which is why both arrays are sized from n
                // first. Example: n = 2, keys [3, 7] and values [true, false] give {3: true, 7:
                // false}; a repeated key keeps its last value.
                int readInt = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt);
                int[] booleanKeys = new int[readInt];
                boolean[] booleanValues = new boolean[readInt];
                parcel.readIntArray(booleanKeys);
                parcel.readBooleanArray(booleanValues);
                for (int index = 0; index < readInt; index++) {
                    parcelableSparseBooleanArray.put(booleanKeys[index], booleanValues[index]);
                }
                return parcelableSparseBooleanArray;
            case 15:
                // Same layout as the boolean branch, except that the values come as a second int
                // array.
                int intCount = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(intCount);
                int[] intKeys = new int[intCount];
                int[] intValues = new int[intCount];
                parcel.readIntArray(intKeys);
                parcel.readIntArray(intValues);
                for (int index = 0; index < intCount; index++) {
                    parcelableSparseIntArray.put(intKeys[index], intValues[index]);
                }
                return parcelableSparseIntArray;
            case 16:
                ResultReceiver resultReceiver;
                // A null binder leaves the callback null. A binder from this process that answers
                // to IResultCallback is used directly. Any other binder is wrapped in a
                // ResultReceiverProxy that holds it as remote.
                IBinder readStrongBinder = parcel.readStrongBinder();
                // Touches the stub class so that it is initialized.
                int transactionCode = ResultReceiverStub.DEFAULT_FLAGS;
                IResultCallback callback = null;
                if (readStrongBinder != null) {
                    IInterface localInterface = readStrongBinder.queryLocalInterface(IResultCallback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof IResultCallback) {
                        callback = (IResultCallback) localInterface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        callback = proxy;
                        proxy.remote = readStrongBinder;
                    }
                }
                // Whichever path was taken, only the binder is passed on to
                // ResultReceiverLink.forBinder; when no binder was read, null is passed.
                resultReceiver = ResultReceiverLink.forBinder(callback != null ? callback.asBinder() : null);
                return resultReceiver;
            case 17:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 18:
                return HlsTrackMetadataEntry.CREATOR.createFromParcel(parcel);
            case 19:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 20:
                return Metadata.CREATOR.createFromParcel(parcel);
            case 21:
                // The string is read into a local before the int because that is the parcel's
                // order, while the AppInfoTable constructor takes the int first; inlining both
                // reads as arguments would read them in the wrong order.
                String readString = Assertions.checkNotNull(parcel.readString());
                return new AppInfoTable(parcel.readInt(), readString);
            case 22:
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 23:
                return PictureFrame.CREATOR.createFromParcel(parcel);
            case 24:
                // A different VorbisComment class from case 0: this one is the flac package's,
                // while case 0 uses the imported vorbis one.
                return com.google.android.exoplayer2.metadata.flac.VorbisComment.CREATOR.createFromParcel(parcel);
            case 25:
                return IcyHeaders.CREATOR.createFromParcel(parcel);
            case 26:
                return IcyInfo.CREATOR.createFromParcel(parcel);
            case 27:
                return ApicFrame.CREATOR.createFromParcel(parcel);
            case 28:
                return BinaryFrame.CREATOR.createFromParcel(parcel);
            // Every number outside 0 to 28 reaches this branch, so an unexpected number decodes as
            // a ChapterFrame rather than failing.
            default:
                return ChapterFrame.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Case 2 gives MediaDescriptionCompat, the type that branch converts to, not the platform
        // MediaDescription it reads.
        switch (this.type) {
            case 0:
                return new VorbisComment[size];
            case 1:
                return new MediaBrowserCompat.MediaItem[size];
            case 2:
                return new MediaDescriptionCompat[size];
            case 3:
                return new MediaMetadataCompat[size];
            case 4:
                return new RatingCompat[size];
            case 5:
                return new ActivityResult[size];
            case 6:
                return new IntentSenderRequest[size];
            case 7:
                return new DownloadRequest[size];
            case 8:
                return new StreamKey[size];
            case 9:
                return new CreationTime[size];
            case 10:
                return new Mp4LocationData[size];
            case 11:
                return new XmpData[size];
            case 12:
                return new Requirements[size];
            case 13:
                return new BinderWrapper[size];
            case 14:
                return new ParcelableSparseBooleanArray[size];
            case 15:
                return new ParcelableSparseIntArray[size];
            case 16:
                // This is the support-library ResultReceiver imported from android.support.v4.os,
                // the type case 16 returns.
                return new ResultReceiver[size];
            case 17:
                return new DrmInitData[size];
            case 18:
                return new HlsTrackMetadataEntry[size];
            case 19:
                return new ParcelImpl[size];
            case 20:
                return new Metadata[size];
            case 21:
                return new AppInfoTable[size];
            case 22:
                return new EventMessage[size];
            case 23:
                return new PictureFrame[size];
            case 24:
                return new com.google.android.exoplayer2.metadata.flac.VorbisComment[size];
            case 25:
                return new IcyHeaders[size];
            case 26:
                return new IcyInfo[size];
            case 27:
                return new ApicFrame[size];
            case 28:
                return new BinaryFrame[size];
            default:
                return new ChapterFrame[size];
        }
    }
}
