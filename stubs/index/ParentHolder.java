// Stand-in for the library parent that hands an index callback to DelegatingHandler (kind 20).
package index;

public class ParentHolder {
}
