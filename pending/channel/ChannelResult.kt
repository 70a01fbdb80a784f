/*
 * Wraps a value taken from a channel, comparing and hashing by that value; a ClosedCause prints as
 * itself, anything else as Value(...).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package channel

import kotlinx.coroutines.channels.ChannelResult.Failed as ChannelState

internal class ChannelResult(val value: Any?) {

	companion object {
		@JvmField
		val sentinel: ChannelState = ChannelState()
	}

	override fun equals(other: Any?): Boolean = other is ChannelResult && value == other.value
	/**
	 * A null value hashes to 0.
	 */
	override fun hashCode(): Int = value.hashCode()

	override fun toString(): String =
		when(value) {
			is ClosedCause -> value.toString()
			else -> "Value($value)"
		}
}
