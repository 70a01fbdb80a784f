package io.elbevia.sdk.core.internal

class AttributionsFetcher(private val owner: TrackerCore) {

    /**
     * Delegates to the core; nothing is built or checked here.
     */
    suspend fun fetch() {
        owner.submitRequest(ServerEndpoint.ATTRIBUTIONS)
    }
}
