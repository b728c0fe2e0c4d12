/*
 * Four shared SizedTypeBase instances, typeH to typeK, each built with id 28 and distinct only by
 * reference.
 */
package app.model.type;

public final class TypeKeyC extends SizedTypeBase {

    public static final TypeKeyC typeH = new TypeKeyC(28);

    public static final TypeKeyC typeI = new TypeKeyC(28);

    public static final TypeKeyC typeJ = new TypeKeyC(28);

    public static final TypeKeyC typeK = new TypeKeyC(28);

    public TypeKeyC(int id) {
        super(id);
    }
}
