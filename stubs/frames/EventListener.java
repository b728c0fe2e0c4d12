// Stand-in for a renamed library interface (R8 name) that app.ads.MultiTypeAdapter implements; the library itself is not part of this build.
package frames;

public interface EventListener {
    void onEvent(long time, String name);
}
