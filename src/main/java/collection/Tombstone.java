package collection;

/** Marks a removed slot of a SparseList until it is compacted. */
public final class Tombstone {
    public static final Object DELETED = new Object();
}
