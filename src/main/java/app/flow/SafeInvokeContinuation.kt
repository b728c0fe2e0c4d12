/*
 * Emits a single value into a FlowCollector as a hand-built suspend lambda, and reports the
 * outcome as a ChannelResult instead of throwing. invoke calls create to get a fresh copy carrying
 * the same flow and value, then starts that copy's invokeSuspend with a successful Unit. label
 * selects the step: 0 is the first entry, which starts emit, and 1 is the resume after emit
 * suspended. Any thrown or resumed failure becomes ChannelResult.Closed holding the exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult

class SafeInvokeContinuation(val flow: FlowCollector, val value: Any?, completion: Continuation<Unit>) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	/**
	 * Only 0 and 1 are valid; any other value makes invokeSuspend throw IllegalStateException.
	 */
	var label = 0
	var scope: Any? = null
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		// The parameter named value is the scope argument and goes into scope; the value to emit
		// is always copied from this instance.
		val c = SafeInvokeContinuation(flow, this.value, completion as Continuation<Unit>)
		c.scope = value
		return c as Continuation<Unit>
	}
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		return (create( p1, p2) as SafeInvokeContinuation).invokeSuspend(Result.success(Unit))
	}
	// Emits the value once; a failure is returned as a closed result instead of being thrown
	override fun invokeSuspend(result: Result<Any?>): Any? {
		var resultValue: Any? = Unit
		var failure: Throwable? = null
		when (this.label) {
			0 -> {
				result.throwOnFailure()
				try {
					// Set before emit so that a resume after suspension enters branch 1 rather
					// than starting emit again.
					this.label = 1
					if (flow.emit(value, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
						return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
					}
				} catch (t: Throwable) {
					failure = t
				}
			}
			// The resumed result carries emit's outcome; a failure here is captured exactly like
			// an exception thrown by emit.
			1 -> try {
				result.throwOnFailure()
			} catch (t: Throwable) {
				failure = t
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		// Success leaves Unit; a failure is wrapped, then swapped for ChannelResult.Closed
		// carrying the same exception.
		var result = if (failure == null) resultValue else createFailure(failure)
		if (result is Result.Failure) {
			val e = result.exception
			val normFailure = ChannelResult.Closed(e)
			result = normFailure
		}
		return ChannelResult<Unit>(result)
	}
}
