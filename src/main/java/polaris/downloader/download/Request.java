/*
 * Describes one download before it is stored: source URI, website, destination path, referer, MIME
 * type, extra HTTP headers, and network and visibility flags. Setters fill these fields,
 * toContentValues turns them into a database row, and writeToParcel flattens them for Parcelable
 * transfer. The http and https check applies only to the Uri constructors; the String constructor
 * parses any text.
 */
package polaris.downloader.download;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import polaris.downloader.extractor.model.StreamInfo;

@SuppressWarnings("unused")
public class Request implements Parcelable{
    public Uri uri;
    public String website;
    public String destinationPath;
    public String referer;
    public String mimeType;
    /**
     * Holds ParcelablePair name and value entries in insertion order; each one's index becomes its
     * http_header_N key.
     */
    public final ArrayList headers = new ArrayList();
    public int  allowedNetworkTypes = 6;
    public boolean  allowRoaming = true;
    public boolean  allowMetered = true;
    public boolean visibleInDownloadsUi = true;
    /**
     * When false, toContentValues adds control 1 and status 194 to the row.
     */
    public boolean active = true;
    /**
     * toContentValues stores scanned as 0 when this is true and 2 when it is false.
     */
    public boolean mediaScanAllowed = false;
    /**
     * Starts at 0; setVisibleNotifyCompleted changes it to 1.
     */
    public int visibility = VISIBILITY_VISIBLE;
    public StreamInfo streamInfo;

    /**
     * Skips the null and scheme checks of the other constructors, so any string is accepted, and
     * website stays null.
     */
    public Request(String uri) {
        this.uri = Uri.parse(uri);
    }

    public Request(Uri uri, String website) {
        if (uri == null) throw new NullPointerException();
        if (website == null) throw new NullPointerException();
        String schemeLower = uri.getScheme();
        // The match is case-sensitive, so a scheme written "HTTP" is rejected.
        if (schemeLower == null || (!schemeLower.equals("http") && !schemeLower.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        this.uri = uri;
        this.website = website;
    }

    public Request(Uri uri) {
        if (uri == null) throw new NullPointerException();
        String schemeLower = uri.getScheme();
        if (schemeLower == null || (!schemeLower.equals("http") && !schemeLower.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        this.uri = uri;
    }

    public final void addHeader(String header, String value) {
        // A colon is rejected because rows store each header as "name: value" text; a null value
        // is stored as an empty string.
        if (header.contains(":")) {
            throw new IllegalArgumentException("header may not contain ':'");
        }
        if (value == null) {
            value = "";
        }
        headers.add(new ParcelablePair(header, value));
    }

    public final void allowMediaScan() {
        mediaScanAllowed = true;
    }

    /**
     * Creates dir and its parents if missing, and throws IllegalStateException if that fails or if
     * dir is a file. The directory is made before filename is null-checked, so a null filename
     * still leaves it created. Dir /sdcard/D with name a.mp4 gives /sdcard/D/a.mp4.
     */
    public final void setDestinationDir(String dir, String filename) {
        File destinationDir = new File(dir);

        if (destinationDir.exists()) {
            if (!destinationDir.isDirectory()) {
                throw new IllegalStateException(destinationDir.getAbsolutePath() + " already exists and is not a directory");
            }
        } else {
            if (!destinationDir.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + destinationDir.getAbsolutePath());
            }
        }
        if (filename == null) {
            throw new NullPointerException("subPath cannot be null");
        }
        // withAppendedPath encodes the name and getPath decodes it, so a name with spaces comes
        // back as written.
        this.destinationPath = Uri.withAppendedPath(Uri.fromFile(destinationDir), filename).getPath();
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    private static final int VISIBILITY_VISIBLE = 0;
    private static final int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;

    public final void setVisibleNotifyCompleted() {
        visibility = VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
    }

    public final void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * Throws IllegalStateException unless setDestinationDir ran first.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uri", uri.toString());
        values.put("website", website);
        if (destinationPath == null) {
            throw new IllegalStateException("Why mDestinationUri == null ?");
        } else {
            values.put("file", destinationPath);
        }
        values.put("scanned", mediaScanAllowed ? 0 : 2);

        // Headers X: 1 and Y: 2 become http_header_0 = "X: 1" and http_header_1 = "Y: 2".
        int headerCount = 0;
        if (!headers.isEmpty()) {
            for (Object headersObj : headers) {
                Pair<String, String> header = (ParcelablePair) headersObj;
                values.put("http_header_" + headerCount, header.first + ": " + header.second);
                headerCount++;
            }
        }
        // The referer and mimetype keys are left out of the row when their fields are null.
        if (referer != null) {
            values.put("referer", this.referer.toString());
        }
        if (mimeType != null) {
            values.put("mimetype", this.mimeType.toString());
        }
        values.put("visibility", visibility);
        values.put("allowed_network_types", allowedNetworkTypes);
        values.put("allow_roaming", allowRoaming);
        values.put("allow_metered", allowMetered);
        values.put("is_visible_in_downloads_ui", visibleInDownloadsUi);

        if (!active) {
            values.put("control", 1);
            values.put("status", 194);
        }

        return values;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0 ints, and headers go last; any reader must take the fields in
     * exactly this order.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(uri.toString());
        out.writeString(website);
        out.writeString(destinationPath);
        out.writeString(referer);
        out.writeString(mimeType);
        out.writeInt(allowedNetworkTypes);
        out.writeInt(allowRoaming ? 1 : 0);
        out.writeInt(allowMetered ? 1 : 0);
        out.writeInt(visibleInDownloadsUi ? 1 : 0);
        out.writeInt(active ? 1 : 0);
        out.writeInt(mediaScanAllowed ? 1 : 0);
        out.writeInt(visibility);
        // Each header is flattened by ParcelablePair.writeToParcel as two strings, first then
        // second.
        out.writeTypedList(headers);
    }

    /**
     * A String pair that can be written to a Parcel, used for request headers.
     */
    public static class ParcelablePair extends Pair<String, String> implements Parcelable {
        public ParcelablePair(String first, String second) {
            super(first, second);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.first);
            dest.writeString(this.second);
        }

        /**
         * Rebuilds pairs read from a Parcel; needed for the typed header list.
         */
        public static final Parcelable.Creator<ParcelablePair> CREATOR = new ParcelablePairCreator();
    }

    public static final Parcelable.Creator<Request> CREATOR = new RequestCreator();
}
