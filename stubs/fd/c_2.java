// Stands in for RxJava's SingleDoOnSuccess, whose onSuccess consumer field is package-private.
package fd;

import io.reactivex.functions.Consumer;

public final class c_2 {
    public Consumer c;
}
