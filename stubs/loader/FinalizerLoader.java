// Stand-in for Guava's FinalizableReferenceQueue.FinalizerLoader (package-private in the library).
package loader;

public interface FinalizerLoader {
    Class loadFinalizer();
}
