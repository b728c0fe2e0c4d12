/*
 * Static tables of Android runtime permissions, one array per permission group, for code that
 * requests a whole group at once; the phone and storage groups have separate arrays for different
 * API levels.
 */
package permissions;

import android.Manifest;

/** The runtime permissions in each permission group. */
public final class PermissionGroups {
    public static final String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    /**
     * Phone permissions without READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS, which API 26 added;
     * phoneApi26 is this list with both added.
     */
    public static final String[] phoneLegacy = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS};
    public static final String[] phoneApi26 = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS};
    public static final String[] calendar = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] camera = {Manifest.permission.CAMERA};
    public static final String[] sensors = {Manifest.permission.BODY_SENSORS};
    /**
     * Fine and coarse location together, so a request for the group covers both precision levels.
     */
    public static final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The READ_MEDIA permissions that API 33 added, which take over media access from external
     * storage reads; storageLegacy holds the older read and write pair.
     */
    public static final String[] storage33 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] storageLegacy = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] microphone = {Manifest.permission.RECORD_AUDIO};
    public static final String[] sms = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
}
