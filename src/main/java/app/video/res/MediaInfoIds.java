/*
 * Maps the table_media_info layout names to resource ids, as the trailing layout markers label
 * them.
 */
package app.video.res;

public abstract class MediaInfoIds {
    public static int table_media_info = 2131558663; // layout
    public static int table_media_info_row1 = 2131558664; // layout
    public static int table_media_info_row2 = 2131558665; // layout
    public static int table_media_info_section = 2131558666; // layout
}
