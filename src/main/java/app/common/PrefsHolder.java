/*
 * Holds a pair of longs that can be sent in a Parcel, written as first then second.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * Two longs, as a parcel.
 */
public final class PrefsHolder implements Parcelable {

    public static final Parcelable.Creator<PrefsHolder> CREATOR = new ParcelCreator(7);

    public final long first;
    public final long second;

    public PrefsHolder(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel data is read back by position, so whatever rebuilds this must read first before
        // second.
        parcel.writeLong(first);
        parcel.writeLong(second);
    }
}
