// Stands in for RxJava's SimpleQueue as R8 kept it (offer, poll, isEmpty, clear).
package yc;

public interface f_2 {
    boolean offer(Object value);

    Object poll() throws Exception;

    boolean isEmpty();

    void clear();
}
