package app.core2

/** The SDK's app key, set at initialization from the manifest and sent with WithAppKey requests. */
object ConnectionCallbacks {
    @JvmStatic
    lateinit var mediationAppKey: MediationAppKey
}
