// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): thrown as the runtime would.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException() {
    }

    public FRETypeMismatchException(String message) {
        super(message);
    }
}
