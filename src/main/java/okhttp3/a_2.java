/*
 * Holds one static helper that throws a NullPointerException carrying the given message.
 */
package okhttp3;

/**
 * Throw helpers.
 */
public final class a_2 {
    private a_2() {
    }

    public static void s(String message) {
        throw new NullPointerException(message);
    }
}
