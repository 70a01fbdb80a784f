/*
 * Extends the failed channel result to carry an optional close cause, and compares, hashes and
 * prints it by that cause as Closed(cause).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package channel

import kotlinx.coroutines.channels.ChannelResult.Failed as ChannelState

/** Represents closed channel. **/
internal class ClosedCause(val cause: Throwable?) : ChannelState()  {
    override fun equals(other: Any?): Boolean = other is ClosedCause && cause == other.cause
    /**
     * A null cause hashes to 0.
     */
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
