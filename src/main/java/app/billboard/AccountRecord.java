/*
 * An immutable record that hands all serialisation to ParcelCreator. writeToParcel calls its
 * static writeAccountRecord, and the CREATOR built with 23 rebuilds instances from a parcel.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A user property: its name, time and value (long, float, string or double) and origin, as a safe parcel.
 */
public final class AccountRecord implements Parcelable {

    /**
     * Android finds this static CREATOR by name to unparcel the type, so it must stay public,
     * static and non-null.
     */
    public static final Parcelable.Creator<AccountRecord> CREATOR = new ParcelCreator(23);

    public final int version;
    public final String name;
    public final long timestamp;
    /**
     * Boxed types let each typed value be absent as null.
     */
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue;
    public final String source;
    public final Double doubleValue;

    public AccountRecord(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String source, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.source = source;
        this.doubleValue = doubleValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCreator.writeAccountRecord(this, parcel);
    }
}
