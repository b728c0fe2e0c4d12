/*
 * Tuning values and slot marker symbols for a segmented semaphore; SEGMENT_SIZE and
 * MAX_SPIN_CYCLES are read from system properties, defaulting to 16 and 100, and are never below
 * 1.
 */
package app.semaphore;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class SemaphoreConstants {
    public static final int SEGMENT_SIZE = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
    public static final Symbol PERMIT = new Symbol("PERMIT");
    public static final Symbol TAKEN = new Symbol("TAKEN");
    public static final Symbol BROKEN = new Symbol("BROKEN");
    /**
     * Written into a slot by SemaphoreSegment.onCancellation.
     */
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    public static final int MAX_SPIN_CYCLES = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);
}
