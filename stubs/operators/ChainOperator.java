/* Stand-in for RxJava 2's CompletableToSingle, whose value supplier field is package-private. */
package operators;

import java.util.concurrent.Callable;

public class ChainOperator {
    public Callable callable;
}
