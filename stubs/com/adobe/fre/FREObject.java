// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): an ActionScript value
// held as a Java String, Integer, Double, Boolean or null.
package com.adobe.fre;

/**
 * Holds the value as a plain Java object and simply casts it on read. It never throws
 * FREWrongThreadException or FREInvalidObjectException, unlike the AIR runtime, which throws them
 * for calls off the runtime's thread or on invalid objects.
 */
public class FREObject {
    protected Object value;

    protected FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /** The Java value the runtime holds for this object. */
    public Object value() {
        return value;
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (value != null && !(value instanceof String)) {
            throw new FRETypeMismatchException("not a String: " + value);
        }
        return (String) value;
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof Number)) {
            throw new FRETypeMismatchException("not a Number: " + value);
        }
        return ((Number) value).intValue();
    }

    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof Number)) {
            throw new FRETypeMismatchException("not a Number: " + value);
        }
        return ((Number) value).doubleValue();
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof Boolean)) {
            throw new FRETypeMismatchException("not a Boolean: " + value);
        }
        return (Boolean) value;
    }
}
