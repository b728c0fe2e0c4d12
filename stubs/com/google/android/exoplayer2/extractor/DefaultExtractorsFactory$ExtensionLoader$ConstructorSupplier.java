// Stands in for ExoPlayer's DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier (a private nested type).
package com.google.android.exoplayer2.extractor;

import java.lang.reflect.Constructor;

public interface DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier {
    Constructor<? extends Extractor> getConstructor() throws Exception;
}
