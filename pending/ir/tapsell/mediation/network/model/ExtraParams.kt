package ir.tapsell.mediation.network.model

class ExtraParams(
    @JvmField val packageParams: Map<String, Boolean?>? = null,
    @JvmField val developerParams: Map<String, String>? = null
)
