// Stand-in for a Glide data opener merged under one kind (the copy here names it by kind only).
package loader;

public class LoaderRegistry {
    public final int kind;

    public LoaderRegistry(int kind) {
        this.kind = kind;
    }
}
