// Stand-in for kotlinx-serialization's @JsonNames annotation (an element's extra names).
package json;

public interface AlternativeNames {
    String[] names();
}
