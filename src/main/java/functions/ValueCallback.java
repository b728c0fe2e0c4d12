package functions;

import kotlin.jvm.functions.Function1;

/** A one-argument callback of the app's lists and dialogs. */
public interface ValueCallback extends Function1 {
}
