/*
 * Maps view names to integer resource ids, as the trailing id markers label them.
 */
package app.video.res;

public abstract class CommonIds {
    public static int name = 2131362460; // id
    public static int render_view = 2131362563; // id
    public static int table = 2131362676; // id
    public static int value = 2131362773; // id
}
