/*
 * Abstract AlertUtil subclass whose constructor passes the given id straight through.
 */
package app.model.type;

import base.AlertUtil;

public abstract class SizedTypeKey extends AlertUtil {
    public SizedTypeKey(int id) {
        super(id);
    }
}
