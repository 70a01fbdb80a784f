package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
class ExtraParams(
    @JvmField val packageParams: Map<String, Boolean?>? = null,
    @JvmField val developerParams: Map<String, String>? = null
)
