/*
 * Value type that holds an exact integer dimension as one form of DimensionSize, with equality,
 * hash and text taken from amount alone.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

/**
 * Marks the class for Moshi's generated adapter; DimensionSize_ExactJsonAdapter maps it to a
 * single "amount" key.
 */
@JsonClass(generateAdapter = true)
public final class DimensionSize$Exact implements DimensionSize {
    public final int amount;

    public DimensionSize$Exact(int amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DimensionSize$Exact)) return false;
        // Two instances are equal only when their amounts match; the type check also rejects the
        // other DimensionSize forms.
        return this.amount == ((DimensionSize$Exact) other).amount;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.amount);
    }

    @Override
    public String toString() {
        // Produces, for example, Exact(amount=12) for an amount of 12.
        int str = this.amount;
        StringBuilder otp = new StringBuilder("Exact(amount=");
        otp.append(str);
        otp.append(")");
        return otp.toString();
    }
}
