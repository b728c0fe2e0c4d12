/*
 * Gson-mapped update settings read from the update_title, update_info, update_type,
 * update_min_ver, update_max_ver, update_json_ver and update_interval JSON keys. They are exposed
 * only through read-only getters, and update_json_ver has no getter.
 */
package app.update;

import com.google.gson.annotations.SerializedName;

public class UpdateConfig {

    @SerializedName("update_title")
    private String titleText;

    @SerializedName("update_info")
    private String info;

    @SerializedName("update_type")
    private int updateType;

    @SerializedName("update_min_ver")
    private String minVersion;

    @SerializedName("update_max_ver")
    private String maxVersion;

    @SerializedName("update_json_ver")
    private int jsonVersion;

    @SerializedName("update_interval")
    private int interval;

    public final String getMessage() {
        return this.info;
    }

    /**
     * Returns the update_interval field, not a tally of prompts.
     */
    public final int getPromptCount() {
        return this.interval;
    }

    public final String getMaxVersion() {
        return this.maxVersion;
    }

    public final String getMinVersion() {
        return this.minVersion;
    }

    public final String getTitle() {
        return this.titleText;
    }

    public final int getDialogType() {
        return this.updateType;
    }
}
