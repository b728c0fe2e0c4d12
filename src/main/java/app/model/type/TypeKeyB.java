/*
 * Two shared AlertUtil instances, typeF and typeG, both built with id 28.
 */
package app.model.type;

import base.AlertUtil;

public final class TypeKeyB extends AlertUtil {

    public static final TypeKeyB typeF = new TypeKeyB(28);

    public static final TypeKeyB typeG = new TypeKeyB(28);
    public TypeKeyB(int id) {
        super(id);
    }
}
