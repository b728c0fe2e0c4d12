/*
 * Final j_2 subclass with no members of its own; its only constructor forwards the int argument to
 * j_2.
 */
package app.datastore.internal;

import androidx.datastore.preferences.protobuf.j_2;

public final class IntBufferWriterA extends j_2
{
    public IntBufferWriterA(int nativeBuffer) {
        super(nativeBuffer);
    }
}
