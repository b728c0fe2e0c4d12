/*
 * Gson maps the ad configuration into this object: the JSON keys "version" and "src_list" fill an
 * int version and a list of AdItem entries. The getters hand back those fields as they were
 * parsed, and toString prints both values.
 */
package polaris.ad.prophet;

import adsource.AdItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProphetBean implements Serializable {

    @SerializedName("version")
    private int version;

    @SerializedName("src_list")
    private List<AdItem> srcList;

    public final List getSrcList() {
        return srcList;
    }

    public final int getVersion() {
        return version;
    }

    @Override
    public final String toString() {
        return "ProphetFirebaseBean{version=" + version + ", mProphetSrcList=" + srcList + "}";
    }
}
