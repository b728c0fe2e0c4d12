// Stands in for Guava's TimeoutFuture (package-private): the delegate future (j) and its timer (k),
// with AbstractFuture's setFuture / setException made callable.
package va;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;

public final class d2_2 extends AbstractFuture<Object> {
    public ListenableFuture j;
    public Delayed k;

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
