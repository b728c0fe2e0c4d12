package model;

/** A loaded model handed to the listener waiting for it. */
public final class ModelHolder {
    public interface Listener {
        void onReady(ModelHolder holder);
    }

    public Listener listener;
}
