/*
 * Takes a pending load listener out of the handler's pendingRequests and, if one was waiting,
 * schedules a delayed DispatchLambda for it. The kind fixed at construction sets the expected
 * input. With 0 it casts to AdFillInfo, keys by requestId and uses dispatch code 22. With any
 * other value it casts to RequestResult, keys by staticInfo.id and uses code 23.
 */
package app.mediation

import tapsell.air.LoadFailureNotifier
import app.core2.RequestHelper
import app.dispatch.DispatchLambda
import ir.tapsell.mediation.ad.AdFillInfo

internal class FillInfoRemover(
    private val mediator: lorveno.AdRequestHandler,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as AdFillInfo
                // The entry is removed before dispatch, so a second call with the same id finds no
                // listener and schedules nothing.
                val listener = mediator.pendingRequests.remove(info.requestId) as LoadFailureNotifier?
                if (listener != null) {
                    RequestHelper.executeDelayed(DispatchLambda(listener, 22, info))
                }
            }
            else -> {
                val result = value as RequestResult
                val listener = mediator.pendingRequests.remove(result.staticInfo.id) as LoadFailureNotifier?
                if (listener != null) {
                    RequestHelper.executeDelayed(DispatchLambda(listener, 23, result))
                }
            }
        }
    }
}
