package io.elbevia.sdk.core.internal

class ReloadAction(
    private val owner: TrackerCore
) {
    /**
     * Submits the package infos request.
     */
    suspend operator fun invoke() {
        owner.submitRequest(ServerEndpoint.PACKAGE_INFOS, owner.packageInfo)
    }
}
