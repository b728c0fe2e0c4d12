package gallery;

/** The photo pager's image loader slot; kind 13 is the one the photo viewer sets. */
public final class Pool {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }
}
