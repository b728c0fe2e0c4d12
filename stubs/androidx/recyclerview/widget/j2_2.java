/* Stand-in for recyclerview's package-private ViewInfoStore.InfoRecord and its pool. */
package androidx.recyclerview.widget;

public class j2_2 {
    public static final Pool d = new Pool();
    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static j2_2 a() {
        // Always new, unlike the library's pooled records.
        return new j2_2();
    }

    public static class Pool {
        public void a(j2_2 record) {
        }
    }
}
