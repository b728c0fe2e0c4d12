/*
 * Maps attribute names to integer resource ids, as the trailing attr markers label them; nothing
 * here computes or checks a value.
 */
package app.compat.res;

/**
 * The fields are static but not final, so they are not compile-time constants: they are read at
 * run time, cannot serve as switch case labels, and any assignment elsewhere changes what every
 * later reader sees.
 */
public abstract class AttrIds {
    public static int alpha = 2130968664; // attr
    public static int coordinatorLayoutStyle = 2130968958; // attr
    public static int font = 2130969136; // attr
    public static int fontProviderAuthority = 2130969138; // attr
    public static int fontProviderCerts = 2130969139; // attr
    public static int fontProviderFetchStrategy = 2130969140; // attr
    public static int fontProviderFetchTimeout = 2130969141; // attr
    public static int fontProviderPackage = 2130969142; // attr
    public static int fontProviderQuery = 2130969143; // attr
    public static int fontStyle = 2130969145; // attr
    public static int fontVariationSettings = 2130969146; // attr
    public static int fontWeight = 2130969147; // attr
    public static int keylines = 2130969240; // attr
    public static int layout_anchor = 2130969252; // attr
    public static int layout_anchorGravity = 2130969253; // attr
    public static int layout_behavior = 2130969254; // attr
    public static int layout_dodgeInsetEdges = 2130969299; // attr
    public static int layout_insetEdge = 2130969308; // attr
    public static int layout_keyline = 2130969309; // attr
    public static int statusBarBackground = 2130969681; // attr
    public static int ttcIndex = 2130969891; // attr
}
