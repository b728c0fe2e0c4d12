// Stand-in for a renamed library holder (R8 names) whose set ResultCallbackTask 4 replaces; nothing constructs it.
package holders;

import java.util.Set;

public class SetHolder {
    public Set values;
}
