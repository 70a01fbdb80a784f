package ir.tapsell.mediation.sentry.model

class Header2Model(
    @JvmField val type: String = "event",
    @JvmField val contentType: String = "application/json"
)
