/*
 * Value type that holds a fractional dimension as a float, another form of DimensionSize, with
 * equality, hash and text based on amount.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

@JsonClass(generateAdapter = true)
public final class DimensionSize$Percentage implements DimensionSize {
    public final float amount;

    public DimensionSize$Percentage(float amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DimensionSize$Percentage)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, so equal objects always hash alike.
        return Float.compare(this.amount, ((DimensionSize$Percentage) other).amount) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.amount);
    }

    @Override
    public String toString() {
        float str = this.amount;
        // Produces, for example, Percentage(amount=12.5) for an amount of 12.5f.
        StringBuilder otp = new StringBuilder("Percentage(amount=");
        otp.append(str);
        otp.append(")");
        return otp.toString();
    }
}
