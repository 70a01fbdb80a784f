// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): thrown as the runtime would.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
    public FREWrongThreadException() {
    }

    public FREWrongThreadException(String message) {
        super(message);
    }
}
