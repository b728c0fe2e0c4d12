/*
 * Holds one style resource id as a mutable static int with no kind marker.
 */
package app.video.res;

public abstract class DialogStyleIds {
    public static int AppCompatDialogStyle = 2132017164;
}
