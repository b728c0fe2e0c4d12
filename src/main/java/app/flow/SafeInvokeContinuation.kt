package app.flow

import resultaccess.ResultAccess

class SafeInvokeContinuation(val flow: FlowCollector, val value: Any?, completion: coroutines.SuspendContinuation<core.UnitValue>) : continuations.SuspendLambdaBase(2, completion), functions.TwoArgFunction<scopes.TaskScope, coroutines.SuspendContinuation<core.UnitValue>, Any?> {
	var label = 0
	var scope: Any? = null
	override fun create(value: Any?, completion: coroutines.SuspendContinuation<*>): coroutines.SuspendContinuation<core.UnitValue> {
		val c = SafeInvokeContinuation(flow, this.value, completion as coroutines.SuspendContinuation<core.UnitValue>)
		c.scope = value
		return c as coroutines.SuspendContinuation<core.UnitValue>
	}
	override fun invoke(p1: scopes.TaskScope, p2: coroutines.SuspendContinuation<core.UnitValue>): Any? {
		return (create( p1, p2) as SafeInvokeContinuation).invokeSuspend(core.UnitValue.INSTANCE)
	}
	// Emits the value once; a failure is returned as a closed result instead of being thrown
	override fun invokeSuspend(result: Any?): Any? {
		var resultValue: Any? = core.UnitValue.INSTANCE
		var failure: Throwable? = null
		// Label 0 is the first run. Label 1 is a resume after emit suspended, and then result
		// carries emit's outcome.
		when (this.label) {
			0 -> {
				resultutils.ResultUtils.throwOnFailure(result)
				try {
					// The label is set before emit, so a later resume lands in branch 1 and does
					// not emit a second time.
					this.label = 1
					if (flow.emit(value, this) === intrinsics.SuspendMarker.COROUTINE_SUSPENDED) {
						return intrinsics.SuspendMarker.COROUTINE_SUSPENDED
					}
				} catch (t: Throwable) {
					failure = t
				}
			}
			1 -> try {
				resultutils.ResultUtils.throwOnFailure(result)
			} catch (t: Throwable) {
				failure = t
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		var result = if (failure == null) resultValue else resultutils.ResultUtils.createFailure(failure)
		// A failure from either state comes back as a ClosedResult value wrapped in SendResult, so
		// the caller never sees it thrown.
		if (result is core.FailureResult) {
			val e = ResultAccess.exceptionOrNull(result)
			val normFailure = ClosedResult(e)
			result = normFailure
		}
		return SendResult(result)
	}
}
