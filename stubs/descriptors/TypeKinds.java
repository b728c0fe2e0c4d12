// Stand-in for kotlinx-serialization's SerialKind.ENUM over the app's base.AlertUtil kind copy.
package descriptors;

import base.AlertUtil;

public final class TypeKinds {
    public static final AlertUtil enumKind = new AlertUtil(0) {
    };
}
