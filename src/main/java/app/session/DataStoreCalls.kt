@file:Suppress("UNCHECKED_CAST")

package app.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * DataStore and flow calls made with an explicit continuation by the lambda bodies: the result,
 * or COROUTINE_SUSPENDED with the result later handed to [continuation].
 */
internal fun <T> androidx.datastore.core.DataStore<T>.updateData(
    transform: Function2<Any?, Any?, Any?>,
    continuation: Continuation<*>
): Any? {
    val step: suspend (T) -> T = { value ->
        suspendCoroutineUninterceptedOrReturn<T> { transform.invoke(value, it) }
    }
    return suspend { updateData(step) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

internal fun <T> Flow<T>.collect(collector: FlowCollector<*>, continuation: Continuation<*>): Any? =
    suspend { collect(collector as FlowCollector<T>) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
