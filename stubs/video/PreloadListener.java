// Stand-in for the Pangle SDK video preloading internals (ads SDK not served): nothing is cached.
package video;

public interface PreloadListener {
}
