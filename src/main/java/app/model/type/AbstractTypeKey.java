/*
 * Abstract AlertUtil subclass whose constructor always passes 0 to its base.
 */
package app.model.type;

import base.AlertUtil;

public abstract class AbstractTypeKey extends AlertUtil {
    protected AbstractTypeKey() {
        super(0);
    }
}
