// Stand-in for a Glide model loader over a LoaderRegistry opener: it handles no model.
package loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public class ContentLoader implements ModelLoader<Object, Object> {
    public final LoaderRegistry registry;
    public final int kind;

    public ContentLoader(LoaderRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
