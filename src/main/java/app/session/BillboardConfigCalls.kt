package app.session

import app.billboard2.AdApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The billboard config request with an explicit continuation: the response, or
 * COROUTINE_SUSPENDED.
 */
internal fun AdApi.fetchConfig(applicationId: String?, continuation: Continuation<*>): Any? =
    @Suppress("UNCHECKED_CAST")
    suspend { getConfigs(applicationId) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
