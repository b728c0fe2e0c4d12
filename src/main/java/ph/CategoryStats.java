package ph;

/** How many files of one category there are and their total size. */
public final class CategoryStats {
    public int count;
    public long size;
}
