// Stand-in for the Pangle SDK video preloading internals (ads SDK not served): nothing is cached.
package observer;

public interface PreloadObserver {
}
