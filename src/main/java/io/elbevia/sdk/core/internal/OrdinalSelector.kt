/*
 * Maps a request record to its state's ordinal, giving an Int key.
 */
package io.elbevia.sdk.core.internal

object OrdinalSelector : (RequestRecord) -> Int {
    override fun invoke(request: RequestRecord): Int {
        val state = request.state
        return state.ordinal
    }
}
