package app.core2

/** The mediation app key from the manifest, in one of its two accepted forms. */
sealed class MediationAppKey(@JvmField val value: String)

/** A UUID-shaped key, sent as the app-id header. */
class AppIdKey(value: String) : MediationAppKey(value)

/** A 70-letter secret key, sent as the secret-key header. */
class IconPlaceholder(value: String) : MediationAppKey(value)
