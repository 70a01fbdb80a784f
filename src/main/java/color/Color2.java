/*
 * Wraps one int as a value object: two instances are equal exactly when their ints match, the hash
 * code is the int itself, and toString prints it in decimal.
 */
package color;

/**
 * An ARGB color value as given in ad JSON.
 */
public final class Color2 {
    public final int value;

    public Color2(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color2 && ((Color2) other).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return "Color(value=" + value + ")";
    }
}
