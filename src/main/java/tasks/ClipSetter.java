package tasks;

/** A task run as an Rx action. */
public interface ClipSetter extends io.reactivex.functions.Action {
    @Override
    void run();
}
