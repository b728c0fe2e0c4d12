/*
 * Abstract AlertUtil subclass that passes its constructor id unchanged to the base.
 */
package app.model.type;

import base.AlertUtil;

public abstract class SizedTypeBase extends AlertUtil {
    public SizedTypeBase(int id) {
        super(id);
    }
}
