package app.compat;

import java.io.Serializable;
import java.util.HashSet;
import java.util.function.Predicate;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * The target must suit the kind: a Class for kind 0, a HashSet for any other kind. Otherwise test
 * throws ClassCastException.
 */
public final class FilterPredicate implements java.util.function.Predicate {
    public final int kind;
    public final Serializable target;

    public FilterPredicate(int kind, Serializable target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 tests the node against a class; any other kind collects elements into a set.
    @Override
    public final boolean test(final Object node) {
        switch(kind) {
            case 0: return ((Class) target).isInstance((Node) node);
            // Returns false when the element is already in the set.
            default: return ((HashSet) target).add((Element) node);
        }
    }
}
