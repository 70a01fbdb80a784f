package ir.tapsell.mediation.network.model

import privacy.ConsentPolicy

class PrivacySettings(
    @JvmField val userConsentStatus: ConsentPolicy,
    @JvmField val sdkConsentStatus: Boolean,
    @JvmField val installationSource: String?
)
