package ir.tapsell.mediation.network.model

class WaterfallRequest(
    @JvmField val connectionType: String,
    @JvmField val carrier: String? = null,
    @JvmField val privacySettings: PrivacySettings,
    @JvmField val extraParams: ExtraParams? = null
)
