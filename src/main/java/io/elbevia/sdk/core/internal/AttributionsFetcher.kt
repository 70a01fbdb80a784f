/*
 * Asks the tracker core to send an attributions request to the server.
 */
package io.elbevia.sdk.core.internal

class AttributionsFetcher(private val client: TrackerCore) {

    suspend fun fetch() {
        client.submitRequest(ServerEndpoint.ATTRIBUTIONS)
    }

    suspend fun handleGoogleAnalyticsAttributionFetching() = fetch()
}
