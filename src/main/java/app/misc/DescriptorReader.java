/*
 * Holds a descriptor adapter whose element callback is ActionInvoker kind 0 bound to this reader,
 * so every check writes its answer into present.
 */
package app.misc;

import app.model.type.TypeDescriptor;
import elements.DescriptorAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptorReader {
	public final DescriptorAdapter reader;
	/** Result of the last element check made through the reader's callback. */
	public boolean present;

	public DescriptorReader(TypeDescriptor typeDescriptor) {
		Intrinsics.checkNotNullParameter(typeDescriptor, "descriptor");
		this.reader = new DescriptorAdapter(typeDescriptor, new ActionInvoker(2, this, DescriptorReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0));
	}

}
