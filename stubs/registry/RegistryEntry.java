// Stands in for Glide's private EncoderRegistry.Entry: a data class and its encoder.
package registry;

import com.bumptech.glide.load.Encoder;

public final class RegistryEntry<T> {
    public final Class<T> dataClass;
    public final Encoder<T> encoder;

    public RegistryEntry(Class<T> dataClass, Encoder<T> encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
