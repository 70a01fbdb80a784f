// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): thrown as the runtime would.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
    public FREInvalidObjectException() {
    }

    public FREInvalidObjectException(String message) {
        super(message);
    }
}
