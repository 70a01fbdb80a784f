/*
 * Lets code that passes its own Continuation call suspending channel and flow functions. Each call
 * is wrapped in a suspend lambda and started on that continuation without interception. The result
 * comes back at once, or the continuation is resumed with it later.
 */
@file:Suppress("UNCHECKED_CAST")

package app.session

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspending library calls made with an explicit continuation by the lambda bodies.
 */
internal fun <T> ReceiveChannel<T>.receive(continuation: Continuation<*>): Any? =
    suspend { receive() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/**
 * value is cast to T unchecked, so a value of the wrong type is not caught here and fails later
 * inside the collector.
 */
internal fun <T> FlowCollector<T>.emit(value: Any?, continuation: Continuation<*>): Any? =
    suspend { emit(value as T) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
