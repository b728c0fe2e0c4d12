// Stand-in for a renamed library interface (R8 name) that app.ads.MultiTypeAdapter implements; the library itself is not part of this build.
package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory {
    ModelLoader createDecoder(MultiModelLoaderFactory factory);
}
