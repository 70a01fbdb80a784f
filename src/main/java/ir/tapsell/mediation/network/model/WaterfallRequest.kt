package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
class WaterfallRequest(
    @JvmField val connectionType: String,
    @JvmField val carrier: String? = null,
    @JvmField val privacySettings: PrivacySettings,
    @JvmField val extraParams: ExtraParams? = null
)
