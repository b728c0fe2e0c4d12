package app.media

class CallbackFlowBuilder(
		val block: functions.TwoArgFunction<channels.SendScope<Any?>, coroutines.SuspendContinuation<core.UnitValue>, Any?>,
		context: coroutines.ExecutionContext,
		capacity: Int,
		overflow: channels.OverflowStrategy
	) : BlockChannelFlow<Any?>(block, context, capacity, overflow, 0){
	/**
	 * A fused copy keeps the same block and takes only the new context, capacity and overflow.
	 */
	override fun create(context: coroutines.ExecutionContext, capacity: Int, overflow: channels.OverflowStrategy): BlockChannelFlow<Any?> {
		return CallbackFlowBuilder(block, context, capacity, overflow)
	}

	override suspend fun collectTo(scope: channels.SendScope<Any?>): Any?  {
		super.collectTo(scope)
		// When the block returns, the channel must already be closed. An open channel means the
		// block returned without waiting for close, so this throws.
		if (!(scope as channels.ProducerJob<Any?>).channel.isClosed()) {
			throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
		}
		return core.UnitValue.INSTANCE
	}
}
