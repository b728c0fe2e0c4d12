// Stand-in for Glide's FactoryPools.Poolable, whose StateVerifier.setRecycled is package-private.
package pools;

public interface Poolable {
    State getVerifier();

    final class State {
        public boolean recycled;
    }
}
