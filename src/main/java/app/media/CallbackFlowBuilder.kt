/*
 * Builds a flow whose producer block runs against a channel and must close that channel before it
 * returns, as awaitClose does. create returns a copy with a new context, capacity and overflow
 * policy but the same block. collectTo runs the block through the superclass, then checks the
 * channel.
 */
package app.media

class CallbackFlowBuilder(
		val block: Function2<kotlinx.coroutines.channels.ProducerScope<Any?>, kotlin.coroutines.Continuation<Unit>, Any?>,
		context: kotlin.coroutines.CoroutineContext,
		capacity: Int,
		overflow: kotlinx.coroutines.channels.BufferOverflow
	) : BlockChannelFlow<Any?>(block, context, capacity, overflow, 0){
	override fun create(context: kotlin.coroutines.CoroutineContext, capacity: Int, overflow: kotlinx.coroutines.channels.BufferOverflow): BlockChannelFlow<Any?> {
		return CallbackFlowBuilder(block, context, capacity, overflow)
	}

	override suspend fun collectTo(scope: kotlinx.coroutines.channels.ProducerScope<Any?>): Any?  {
		super.collectTo(scope)
		// If the block returned while the channel still accepts sends, it ended without
		// awaitClose, so collection fails with this message.
		if (!scope.channel.isClosedForSend) {
			throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
		}
		return Unit
	}
}
