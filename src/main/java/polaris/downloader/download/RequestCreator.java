/*
 * Rebuilds a Request from a parcel by reading fields strictly in sequence: two constructor
 * strings, three more strings, the network types, five int-encoded flags, the visibility, then the
 * header list.
 */
package polaris.downloader.download;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads a Request in the order Request.writeToParcel writes it. */
public final class RequestCreator implements Parcelable.Creator<Request> {
    @Override
    public Request createFromParcel(Parcel in) {
        Request r = new Request(Uri.parse(in.readString()), in.readString());
        r.destinationPath = in.readString();
        r.referer = in.readString();
        r.mimeType = in.readString();
        r.allowedNetworkTypes = in.readInt();
        // Each flag travels as an int, and any nonzero value reads as true.
        r.allowRoaming = in.readInt() != 0;
        r.allowMetered = in.readInt() != 0;
        r.visibleInDownloadsUi = in.readInt() != 0;
        r.active = in.readInt() != 0;
        r.mediaScanAllowed = in.readInt() != 0;
        r.visibility = in.readInt();
        // Headers are appended to the list the new Request already owns, each read through the
        // pair creator.
        in.readTypedList(r.headers, Request.ParcelablePair.CREATOR);
        return r;
    }

    @Override
    public Request[] newArray(int size) {
        return new Request[size];
    }
}
