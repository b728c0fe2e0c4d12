/* Stand-in for library factory lambdas (Glide's digest pool factory, the billing logger's datatransport transformer, emoji2 span factory). */
package factories;

import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.datatransport.Transformer;

public final class ObjectFactory implements Transformer, FactoryPools.Factory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    /** The billing log event as bytes; the stand-in events carry none. */
    @Override
    public Object apply(Object input) {
        return new byte[0];
    }

    /** Kind 27: a new digest holder for the key pool. */
    @Override
    public Object create() {
        return new diskcache.DigestHolder();
    }
}
