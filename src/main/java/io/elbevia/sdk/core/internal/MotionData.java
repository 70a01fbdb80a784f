/*
 * Immutable x/y/z triple with value equality, and a toMap that turns each axis into a two-decimal
 * string under keys x, y and z.
 */
package io.elbevia.sdk.core.internal;

import java.util.Locale;
import java.util.Map;


public final class MotionData {

    /**
     * Locale.US keeps a dot as the decimal separator on every device; 9.806 becomes "9.81".
     */
    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public MotionData(double xValue, double yValue, double zValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.zValue = zValue;
    }

    public final Map toMap() {
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair("x", format(this.xValue)), new kotlin.Pair("y", format(this.yValue)), new kotlin.Pair("z", format(this.zValue)));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MotionData)) {
            return false;
        }
        MotionData data = (MotionData) object;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode.
        return Double.compare(this.xValue, data.xValue) == 0 && Double.compare(this.yValue, data.yValue) == 0 && Double.compare(this.zValue, data.zValue) == 0;
    }

    @Override
    public final int hashCode() {
        // Same as 31*(31*hash(x)+hash(y))+hash(z), so x, y and z weigh differently.
        return Double.hashCode(this.zValue) + ((Double.hashCode(this.yValue) + (Double.hashCode(this.xValue) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MotionDataField(x=" + this.xValue + ", y=" + this.yValue + ", z=" + this.zValue + ")";
    }
    public final double xValue;
    public final double yValue;
    public final double zValue;
}
