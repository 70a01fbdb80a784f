package app.mediation

import android.app.Activity
import consent.ConsentManager
import core.CoreComponent
import inject.Checks

class SetUserConsentLambda(
    val activity: Activity,
    val consent: Boolean
) : () -> Unit {

    override fun invoke() {
        // If no mediator is available, the consent value is silently not applied.
        val mediator = MediatorUtils.getMediator("Unable to set user consent.") as MediatorComponentImpl? ?: return
        val configProvider = mediator.configProvider.get()
        val context = mediator.context as CoreComponent
        val moshiProvider = context.moshi.get()
        moshiProvider.also { Checks.checkNonNull(it) }
        val fillProvider = mediator.fillProvider.get()
        val provider = ConsentManager(configProvider, moshiProvider, fillProvider)
        // Consent is applied later, through the scheduler, not inside this call.
        moshiProvider.scheduler.schedule(ConsentAction(
                provider,
                activity,
                consent,
                1
            ))
    }
}
