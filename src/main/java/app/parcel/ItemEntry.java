/*
 * Writes an int and two longs to a parcel so they can be passed between components.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An int with two longs; the longs are written first.
 */
public final class ItemEntry implements Parcelable {

    /**
     * ParcelCreator kind 1 has to read first, second, then value, matching the write order below.
     */
    public static final Parcelable.Creator<ItemEntry> CREATOR = new ParcelCreator(1);

    public final int value;
    public final long first;
    public final long second;

    public ItemEntry(int value, long first, long second) {
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format, and swapping any two writes breaks every reader.
        parcel.writeLong(first);
        parcel.writeLong(second);
        parcel.writeInt(value);
    }
}
