package channels;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Channel(capacity, onBufferOverflow) with a default mask: bit 2 leaves out the overflow strategy,
 * bit 4 the undelivered-element handler.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static Channel create(int capacity, BufferOverflow onBufferOverflow, int mask) {
        return ChannelKt.Channel(capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, null);
    }
}
