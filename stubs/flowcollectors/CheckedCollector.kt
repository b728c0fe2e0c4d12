// Stands in for kotlinx.coroutines' internal SafeCollector: wraps the downstream collector and its context.
package flowcollectors

import app.media.ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class CheckedCollector(val collector: ValueCollector<Any?>, val collectContext: CoroutineContext) :
    continuations.ContinuationImplBase(), ValueCollector<Any?> {
    override fun emit(value: Any?, continuation: Continuation<Unit>): Any? = collector.emit(value, continuation)
}
