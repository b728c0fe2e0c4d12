// Stands in for kotlinx.coroutines' AbstractFlow as the merged adapter implements it: the collect body.
package app.media

import kotlin.coroutines.Continuation

interface FlowSource {
    fun runSuspend(collector: ValueCollector<Any?>, completion: Continuation<Any?>): Any?
}

// Stands in for kotlinx.coroutines.flow.FlowCollector as compiled code sees it.
interface ValueCollector<T> {
    fun emit(value: T, continuation: Continuation<Unit>): Any?
}
