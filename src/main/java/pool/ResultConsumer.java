package pool;

/** Receives a result posted through TaskRunnable kind 10. */
public interface ResultConsumer {
    void accept(Object result);
}
