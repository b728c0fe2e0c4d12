/*
 * Rebuilds a Request.ParcelablePair from a parcel by reading two strings in turn, and makes typed
 * arrays of pairs for the Parcelable machinery.
 */
package polaris.downloader.download;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a header pair as two strings. */
public final class ParcelablePairCreator implements Parcelable.Creator<Request.ParcelablePair> {
    @Override
    public Request.ParcelablePair createFromParcel(Parcel in) {
        return new Request.ParcelablePair(in.readString(), in.readString());
    }

    @Override
    public Request.ParcelablePair[] newArray(int size) {
        return new Request.ParcelablePair[size];
    }
}
