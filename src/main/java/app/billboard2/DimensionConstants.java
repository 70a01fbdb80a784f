/*
 * Holds two constants computed once when the class loads.
 */
package app.billboard2;

public abstract class DimensionConstants {

    public static final int zero;

    // Integer.MIN_VALUE packed into both 32-bit halves
    public static final long packedMinLong;

    static {
        zero = 0;
        int i = Integer.MIN_VALUE;

        // Masking the low half stops sign extension. Without the mask, (long) Integer.MIN_VALUE is
        // 0xFFFFFFFF80000000, and the OR would give that value instead of 0x8000000080000000.
        packedMinLong =
                (((long) i) << 32) | (((long) i) & 0xFFFFFFFFL);
    }


}
