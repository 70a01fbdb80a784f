/*
 * Runs one of three initialization steps, chosen by kind. Kind 0 marks the holder's TapsellContext
 * as initialized and dispatches an "initialized" success. Kind 1 does not run that work at once
 * but schedules a kind-0 instance through RequestHelper.executeDelayed. Any other kind looks up
 * the mediator and offers a code-17 DispatchLambda to its component's dispatcher queue. It does
 * nothing when the mediator or the component reference is null.
 */
package app.mediation

import tapsell.air.TapsellContext
import app.core.ApiBridge
import app.core2.RequestHelper
import app.dispatch.DispatchLambda
import app.mediation.MediatorModule as ConnectionCallbacks

internal class InitializationLambda(
    private val holder: ApiBridge,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = holder.target as TapsellContext
                context.initialized = true
                context.dispatchSuccess("initialized", "", "", "", "", null)
            }
            1 -> RequestHelper.executeDelayed(InitializationLambda(holder, 0))
            else -> {
                val mediator = MediatorUtils.getMediator("Unable to set initialization listener.")
                if (mediator != null) {
                    val component = (mediator as ConnectionCallbacks).componentRef.get()
                    if (component != null) {
                        val dispatcher = component.dispatcher
                        dispatcher.queue.offer(DispatchLambda(component, 17, holder))
                    }
                }
            }
        }
    }
}
