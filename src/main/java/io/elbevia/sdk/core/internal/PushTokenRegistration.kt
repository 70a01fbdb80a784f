/*
 * Registers a push token by first flushing earlier pending tokens through TrackerCore. If the
 * client is initialized and the SDK is enabled, it stores the token and submits the push-token
 * request. Otherwise it adds the token to the client's pending list under the queue mutex.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.internal.TrackerCore.Companion.sendPendingPushTokens

internal class PushTokenRegistration(
    private val client: TrackerCore,
    private val token: String,
) {

    suspend fun run() {
        sendPendingPushTokens(client)

        val activatedNow = client.isInitialized() && client.preferences.isSdkEnabled()
        if (activatedNow) {
            client.preferences.setFcmToken(token)
            client.submitRequest(key = ServerEndpoint.PUSH_TOKENS)
        } else {
            // Not ready yet: keep the token until it can be sent.
            with(client.queueMutex) {
                lock()
                try {
                    // The contains check stops repeated registrations of the same token from
                    // piling up in the pending list.
                    if (!client.pendingPushTokens.contains(token)) {
                        client.pendingPushTokens.add(token)
                    }
                } finally {
                    unlock()
                }
            }
        }
    }
}
