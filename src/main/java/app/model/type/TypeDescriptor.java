/*
 * Contract for a named descriptor with indexed entries, each exposing a key, annotations, a nested
 * descriptor and an optional flag.
 */
package app.model.type;

import base.AlertUtil;

import java.util.List;

public interface TypeDescriptor {

    String getName();

    boolean acceptsNull();

    int indexOf(String name);

    AlertUtil getKind();

    int size();

    String getKey(int position);

    List getAnnotations();

    boolean isWrapped();

    List annotationsAt(int index);

    TypeDescriptor descriptorAt(int index);

    boolean isOptionalAt(int index);
}
