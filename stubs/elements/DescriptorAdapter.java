// Stand-in for kotlinx-serialization's ElementMarker: the real one takes a SerialDescriptor, the
// app's copy here works on app.model.type.TypeDescriptor; it keeps the descriptor and the check.
package elements;

import app.model.type.TypeDescriptor;
import kotlin.jvm.functions.Function2;

public final class DescriptorAdapter {
    public final TypeDescriptor descriptor;
    public final Function2 readIfAbsent;

    public DescriptorAdapter(TypeDescriptor descriptor, Function2 readIfAbsent) {
        this.descriptor = descriptor;
        this.readIfAbsent = readIfAbsent;
    }
}
