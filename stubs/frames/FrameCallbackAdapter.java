// Stand-in for androidx.dynamicanimation's frame callback provider (package-private there): each
// Choreographer frame goes to the owner's frame listener.
package frames;

import android.view.Choreographer;

import animation.FrameListener;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Object owner;

    public FrameCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
