/*
 * Same shape as IntBufferWriterA: a final j_2 subclass whose only constructor passes its int
 * straight to super.
 */
package app.datastore.internal;

import androidx.datastore.preferences.protobuf.j_2;

public final class IntBufferWriterB extends j_2
{
    public IntBufferWriterB(int nativeBuffer) {
        super(nativeBuffer);
    }
}
