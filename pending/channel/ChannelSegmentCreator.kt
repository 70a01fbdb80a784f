/*
 * Exposes a factory that builds each ChannelSegment from an id and its predecessor, reusing the
 * predecessor's channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package channel

import kotlinx.coroutines.channels.ChannelSegment

internal object ChannelSegmentCreator {
    val segmentCreator: (Long, ChannelSegment<Any?>) -> ChannelSegment<Any?> = ::createSegment

    private fun createSegment(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> =
        ChannelSegment(id, prev, prev.channel!!, 0)
}
