package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import privacy.ConsentPolicy

@JsonClass(generateAdapter = true)
class PrivacySettings(
    @JvmField val userConsentStatus: ConsentPolicy,
    @JvmField val sdkConsentStatus: Boolean,
    @JvmField val installationSource: String?
)
