// Stand-in for a library layout record read by NativeAdViewHelper.getCount / isReady (no caller here).
package layout;

public class LayoutInfo {
    public int count;
    public boolean ready;
}
