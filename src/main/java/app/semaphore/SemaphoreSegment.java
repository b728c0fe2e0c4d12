package app.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import pe.t_2;

public final class SemaphoreSegment extends t_2 {
    public final AtomicReferenceArray slots;

    /**
     * Each segment owns SEGMENT_SIZE slots, all null until written.
     */
    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    /**
     * Reports the same size the slots array was built with, so the two must stay in step.
     */
    @Override // pe.t_2
    public final int f() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override // pe.t_2
    public final void g(int i, sd.h_2 context) {
        // The slot is marked before h() runs, so h() already sees it as CANCELLED.
        this.slots.set(i, SemaphoreConstants.CANCELLED);
        h();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + ']';
    }
}
