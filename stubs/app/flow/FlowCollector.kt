// Stands in for kotlinx.coroutines.flow.FlowCollector as compiled code sees it: emit takes the
// continuation and may return COROUTINE_SUSPENDED.
package app.flow

import kotlin.coroutines.Continuation

interface FlowCollector {
    fun emit(value: Any?, continuation: Continuation<Unit>): Any?
}
