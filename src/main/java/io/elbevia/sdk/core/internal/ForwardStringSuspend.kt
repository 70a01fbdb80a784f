/*
 * Forwards a non-null deep link URL to createClickMatch, and returns without a call when it is
 * null.
 */
package io.elbevia.sdk.core.internal

class ForwardStringSuspend(
    private val cache: TrackerCore,
) : suspend (String?) -> Unit {
    override suspend fun invoke(deeplinkUrl: String?) {
        cache.createClickMatch(deeplinkUrl ?: return)
    }
}
