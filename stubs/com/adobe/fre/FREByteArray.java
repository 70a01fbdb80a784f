// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): an ActionScript
// ByteArray whose bytes can be read between acquire() and release().
package com.adobe.fre;

import java.nio.ByteBuffer;

public class FREByteArray extends FREObject {
    private final byte[] data;
    private boolean acquired;

    public FREByteArray(byte[] data) {
        super(null);
        this.data = data;
    }

    public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
        acquired = true;
    }

    public void release() throws FREInvalidObjectException, FREWrongThreadException {
        acquired = false;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return data.length;
    }

    public ByteBuffer getBytes() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
        if (!acquired) {
            throw new IllegalStateException("ByteArray not acquired");
        }
        return ByteBuffer.wrap(data);
    }
}
