package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
class Header2Model(
    @JvmField val type: String = "event",
    @JvmField val contentType: String = "application/json"
)
