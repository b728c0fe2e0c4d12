/* Stand-in for library factory lambdas (Glide pool factories, the billing logger's datatransport transformer, emoji2 span factory). */
package factories;

import com.google.android.datatransport.Transformer;

public final class ObjectFactory implements Transformer {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    /** The billing log event as bytes; the stand-in events carry none. */
    @Override
    public Object apply(Object input) {
        return new byte[0];
    }
}
