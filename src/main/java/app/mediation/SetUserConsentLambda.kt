/*
 * Applies the user's consent choice. It builds a ConsentManager from the mediator's config, Moshi
 * and fill providers, then schedules a ConsentAction with kind 1 on the Moshi provider's scheduler
 * instead of running it inline.
 */
package app.mediation

import android.app.Activity
import consent.ConsentManager
import app.core.CoreComponent
import zalbero.TapsellHelper

class SetUserConsentLambda(
    val activity: Activity,
    val consent: Boolean
) : () -> Unit {

    override fun invoke() {
        // Without a mediator, nothing is scheduled.
        val mediator = MediatorUtils.getMediator("Unable to set user consent.") as MediatorModule? ?: return
        val configProvider = mediator.configProvider.get()
        // The cast throws if the mediator's context is not a CoreComponent.
        val context = mediator.context as CoreComponent
        val moshiProvider = context.moshi.get()
        moshiProvider.also { TapsellHelper.checkNonNull(it) }
        val fillProvider = mediator.fillProvider.get()
        val provider = ConsentManager(configProvider, moshiProvider, fillProvider)
        moshiProvider.scheduler.schedule(ConsentAction(
                provider,
                activity,
                consent,
                1
            ))
    }
}
