// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): an ActionScript Array.
package com.adobe.fre;

public class FREArray extends FREObject {
    private final FREObject[] items;

    public FREArray(FREObject[] items) {
        super(null);
        this.items = items;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return items.length;
    }

    public FREObject getObjectAt(long index) throws FREInvalidObjectException, IllegalArgumentException,
            FREWrongThreadException {
        if (index < 0 || index >= items.length) {
            throw new IllegalArgumentException("index " + index);
        }
        return items[(int) index];
    }
}
