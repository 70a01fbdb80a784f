package consent

import android.app.Activity
import app.core2.Dispatcher2
import app.logging.Logger
import privacy.ConsentPolicy
import privacy.PrivacyDefaults

/**
 * Applies the app user's consent: every request and report made after it carries the new
 * privacy values.
 */
class ConsentManager(
    val config: Any?,
    val executor: Dispatcher2,
    val moshi: Any?,
) {
    fun setUserConsent(activity: Activity, consent: Boolean) {
        PrivacyDefaults.consentGiven = consent
        PrivacyDefaults.consentPolicy = if (consent) ConsentPolicy.GRANTED else ConsentPolicy.DENIED
        Logger.instance.info("Mediator", "User consent was set.", "Consent" to consent)
    }
}
