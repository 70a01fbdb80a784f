package cct;

import encoding.DataEncoder;

/**
 * Stand-in for the data transport CCT backend: its read timeout and request encoder.
 */
public final class TransportBackend {
    public final int readTimeout;
    public final DataEncoder dataEncoder;

    public TransportBackend(int readTimeout, DataEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }
}
