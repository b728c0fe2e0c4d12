/*
 * Exposes the integer identifiers of array resources, such as the download folder, homepage,
 * language, proxy, suggestion and user agent lists, as static fields set once in a static block.
 */
package polaris.downloader.support;

public abstract class ArrayRes {
    public static int download_folder;
    public static int homepage;
    public static int language_options;
    public static int proxy_choices_array;
    public static int suggestions;
    public static int user_agent;

    static {
        download_folder = 2130903042;
        homepage = 2130903044;
        language_options = 2130903045;
        proxy_choices_array = 2130903052;
        suggestions = 2130903053;
        user_agent = 2130903054;
    }
}
