/* Stand-in for library factory lambdas (Glide pool factories, datatransport transformers, emoji2 span factory). */
package factories;

public final class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }
}
