/*
 * Wraps one raw HashMap, created per instance, that callers access directly.
 */
package ui;

import java.util.HashMap;

public final class Registry {
    
    public final HashMap map = new HashMap();
    
}
