package sdkcore

import app.core2.ManifestConfigReader
import app.core2.ManifestHolder
import app.core2.MediationAppKey

/**
 * The SDK settings in the application manifest, each read on first use: the mediation app key
 * and the auto-initialization flag.
 */
class ManifestConfig(holder: ManifestHolder) {
    @JvmField
    val componentMapper: Lazy<MediationAppKey> = lazy { ManifestConfigReader(holder, 0).invoke() as MediationAppKey }

    @JvmField
    val autoInit: Lazy<Boolean> = lazy { ManifestConfigReader(holder, 1).invoke() as Boolean }
}
