// Stand-in for the heap internals of Guava's MinMaxPriorityQueue (queue array, elementData, size),
// which the served Guava keeps private.
package minmax;

public class MinMaxHeap<E> {
    public Object[] queue = new Object[11];
    public int size;

    public E elementData(int index) {
        return (E) queue[index];
    }
}
