package app.semaphore;

import androidx.emoji2.text.s_2;

/**
 * Shared slot markers and tuning values for semaphore segments; SEGMENT_SIZE also fixes the length
 * of every segment's slot array.
 */
public abstract class SemaphoreConstants {
    public static final int SEGMENT_SIZE = pe.a_2.l("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    public static final s_2 PERMIT = new s_2("PERMIT", 2);
    public static final s_2 TAKEN = new s_2("TAKEN", 2);
    public static final s_2 BROKEN = new s_2("BROKEN", 2);
    public static final s_2 CANCELLED = new s_2("CANCELLED", 2);
    public static final int MAX_SPIN_CYCLES = pe.a_2.l("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
}
