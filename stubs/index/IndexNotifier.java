// Stand-in for a library callback told of an index (its owner is not served here).
package index;

public interface IndexNotifier {
    void notifyIndex(int index);
}
