/*
 * Pairs a playback position with the callback to run there, as a value whose equality, hashing and
 * text use both fields; hashCode is the position hash times 31 plus the callback hash, matching
 * equals.
 */
package app.billboard2

import time.Duration

class PositionTrigger(val position: Duration, val callback: () -> Any?) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is PositionTrigger) {
                return false
            }

            if (this.position != other.position) {
                return false
            }

            if (this.callback != other.callback) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return position.hashCode() * 31 + callback.hashCode()
    }

    override fun toString(): String {
        return "PositionTrigger(position=" + position + ", callback=" + callback + ')'
    }
}
