// Stands in for kotlinx.coroutines' internal ChannelFlowBuilder: keeps the block and runs it on the producer scope.
package app.media

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

abstract class BlockChannelFlow<T>(
    private val builderBlock: Function2<ProducerScope<T>, Continuation<Unit>, Any?>,
    val flowContext: CoroutineContext, val capacity: Int, val overflow: BufferOverflow, val flags: Int
) {
    /**
     * Abstract here, unlike kotlinx.coroutines' ChannelFlowBuilder, whose create builds a new
     * builder over the same block.
     */
    abstract fun create(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): BlockChannelFlow<T>

    open suspend fun collectTo(scope: ProducerScope<T>): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> @Suppress("UNCHECKED_CAST") builderBlock.invoke(scope, c as Continuation<Unit>) }
}
