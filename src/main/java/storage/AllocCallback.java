package storage;

/** Result of preallocating a download file: 0 done, 1 stopped early, -1 I/O error. */
public interface AllocCallback {
    void onResult(int result);
}
