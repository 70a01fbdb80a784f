/*
 * Maps a request record to its timestamp, giving a Long key.
 */
package io.elbevia.sdk.core.internal

object ValueSelector :
    (RequestRecord) -> Long {
    override fun invoke(request: RequestRecord): Long {
        val timestamp = request.timestamp
        return timestamp
    }
}
