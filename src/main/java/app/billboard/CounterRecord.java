/*
 * The values are fixed at construction. writeToParcel writes them under numbered field ids, and
 * the ParcelCreator built with 14 reads them back.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A count with its two timestamps, as a safe parcel.
 */
public final class CounterRecord implements Parcelable {

    public static final Parcelable.Creator<CounterRecord> CREATOR = new ParcelCreator(14);

    public final int count;
    public final long firstTimestamp;
    public final long lastTimestamp;

    public CounterRecord(int count, long firstTimestamp, long lastTimestamp) {
        this.count = count;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The write order differs from the constructor order: firstTimestamp takes id 1, count
        // takes id 2 and lastTimestamp takes id 3. Readers match fields by id, so changing an id
        // breaks any reader that expects it.
        SafeParcelWriter.writeLong(parcel, 1, firstTimestamp);
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.writeLong(parcel, 3, lastTimestamp);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
