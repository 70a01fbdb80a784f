package channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias Channel = kotlinx.coroutines.channels.Channel<Any?>

typealias SendChannel = kotlinx.coroutines.channels.SendChannel<Any?>

typealias ChannelIteratorImpl = kotlinx.coroutines.channels.ChannelIterator<Any?>

fun ChannelIteratorImpl(channel: Channel): ChannelIteratorImpl = channel.iterator()

/**
 * hasNext with an explicit continuation: the result, or COROUTINE_SUSPENDED with the answer later
 * handed to [continuation].
 */
fun ChannelIteratorImpl.hasNext(continuation: Continuation<*>): Any? {
    val block: suspend () -> Boolean = { hasNext() }
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Boolean>)
}

/**
 * send with an explicit continuation: Unit, or COROUTINE_SUSPENDED while the channel is full.
 */
fun SendChannel.send(element: Any?, continuation: Continuation<*>): Any? {
    val block: suspend () -> Unit = { send(element) }
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
