// Stands in for RxJava's MpscLinkedQueue.LinkedQueueNode, whose value field is private.
package gd;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 extends AtomicReference<a_2> {
    public Object c;
}
