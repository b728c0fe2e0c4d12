// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package app.keys;

import java.util.HashMap;
import java.util.Map;

public class KeyValueMap {
    public Map toMap() {
        return new HashMap();
    }
}
