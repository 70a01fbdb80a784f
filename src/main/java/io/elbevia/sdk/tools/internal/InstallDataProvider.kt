package io.elbevia.sdk.tools.internal

import io.elbevia.sdk.core.extension.WTExtensionHost

/** Source of the OAID: the OAID plugin, used only when the app enables it. */
internal class InstallDataProvider {
    fun isAvailableFor(host: WTExtensionHost): Boolean =
        host.oaidEnabled && try {
            Class.forName("io.elbevia.sdk.oaid.WTOaidUtils")
            true
        } catch (e: Throwable) {
            false
        }
}
