// Stand-in for androidx.dynamicanimation's AnimationHandler frame dispatcher (package-private there).
package animation;

public interface FrameListener {
    void dispatchAnimationFrame();
}
