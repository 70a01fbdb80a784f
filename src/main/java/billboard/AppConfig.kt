package billboard

import app.billboard2.BillboardUtils

/**
 * The billboard's application id: the app key its initializer was given.
 */
object AppConfig {
    @JvmStatic
    val applicationId: String?
        get() = BillboardUtils.appKey
}
