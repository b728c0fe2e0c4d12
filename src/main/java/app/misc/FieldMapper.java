package app.misc;

import java.util.Map;

import app.model.type.TypeDescriptor;
import json.Settings;

/** Helpers of ActionRunner(0), which builds the name-to-index map of a descriptor. */
final class FieldMapper {
    private FieldMapper() {
    }

    /** The naming strategy for class elements; the settings copy here has none. */
    static Object collectFields(TypeDescriptor descriptor, Settings settings) {
        return null;
    }

    /** Adds name for index; a name already taken by another element is an error. */
    static void putField(Map<String, Integer> map, TypeDescriptor descriptor, String name, int index) {
        Integer previous = map.get(name);
        if (previous != null) {
            throw new MessageException("The suggested name '" + name + "' for " + descriptor.getKey(index)
                    + " is already one of the names for " + descriptor.getKey(previous) + " in " + descriptor.getName(), 0);
        }
        map.put(name, index);
    }
}
