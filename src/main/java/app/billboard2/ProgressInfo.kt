/*
 * Pairs an ad id with a playback position. Equality and hashCode combine both fields, so two
 * events for the same ad at the same position are equal.
 */
package app.billboard2

class ProgressInfo(val adId: String, val position: PlaybackPosition) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressInfo) return false

        if (adId != other.adId) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgressInfo(adId=$adId, position=$position)"
    }
}
