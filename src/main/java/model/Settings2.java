/*
 * Holds one mutable Settings reference; clone is shallow, so a copy shares that same Settings
 * object with its source.
 */
package model;

import t4.Settings;

public final class Settings2 implements Cloneable {
    
    public Settings settings;
    
    @Override public Settings2 clone() {
        try {
            return (Settings2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e); // should never happen
        }
    }
    
}
