// Stands in for the compiler-made continuation of a flow's collect (kotlin's internal ContinuationImpl):
// a resume stores the result (a Throwable on failure) and re-enters runSuspend in state 1.
package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectContinuation(val owner: FlowSource, val completion: Continuation<Any?>) : Continuation<Any?> {
    var label = 0
    var result: Any? = null
    lateinit var safeCollector: continuations.ContinuationImplBase
    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        this.result = result.exceptionOrNull() ?: result.getOrNull()
        label = label or Int.MIN_VALUE
        val outcome = try {
            owner.runSuspend((safeCollector as flowcollectors.CheckedCollector).collector, this)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e)); return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }
}
