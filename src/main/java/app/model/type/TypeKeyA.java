/*
 * Five shared SizedTypeKey instances, typeA to typeE, all built with id 28, so only reference
 * identity tells them apart.
 */
package app.model.type;

public final class TypeKeyA extends SizedTypeKey {

    public static final TypeKeyA typeA = new TypeKeyA(28);

    public static final TypeKeyA typeB = new TypeKeyA(28);

    public static final TypeKeyA typeC = new TypeKeyA(28);

    public static final TypeKeyA typeD = new TypeKeyA(28);

    public static final TypeKeyA typeE = new TypeKeyA(28);

    public TypeKeyA(int id) {
        super(id);
    }
}
