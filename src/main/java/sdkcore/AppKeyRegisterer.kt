package sdkcore

/** Holds the manifest configuration the SDK's app key is registered from at core start. */
class AppKeyRegisterer(@JvmField val manifestConfig: ManifestConfig)
