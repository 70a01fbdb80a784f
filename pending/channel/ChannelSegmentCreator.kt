package channel

internal object ChannelSegmentCreator {
    val segmentCreator: (Long, ChannelSegment) -> ChannelSegment = ::createSegment

    /**
     * Each new segment reuses the previous segment's channel; a null channel throws
     * NullPointerException here.
     */
    private fun createSegment(id: Long, prev: ChannelSegment): ChannelSegment =
        ChannelSegment(id, prev, prev.channel!!, 0)
}
