// Stand-in for a renamed library interface (R8 name) that app.ads.MultiTypeAdapter implements; the library itself is not part of this build.
package video;

public interface DefaultUserAgent {
    void onFinish();
}
