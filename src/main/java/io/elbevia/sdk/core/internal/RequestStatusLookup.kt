/*
 * Maps a state name to DeferredState; null or unknown give PENDING.
 */
package io.elbevia.sdk.core.internal

internal object RequestStatusLookup {
    fun fromName(name: String?): DeferredState =
        DeferredState.entries.find { it.name == name } ?: DeferredState.PENDING
}
