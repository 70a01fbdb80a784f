package io.elbevia.sdk.core.internal

class ReloadAction(
    private val owner: ValueDispatcher
) {
    /**
     * Submits the package infos request.
     */
    suspend operator fun invoke() {
        owner.submitRequest(EndpointKey.PACKAGE_INFOS, owner.packageInfo)
    }
}
