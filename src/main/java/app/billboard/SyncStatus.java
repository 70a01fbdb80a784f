/*
 * Holds a state code, a name and a time, all fixed at construction; the ParcelCreator built with
 * 19 reads them back.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A named sync state with its time, as a safe parcel.
 */
public final class SyncStatus implements Parcelable {

    public static final Parcelable.Creator<SyncStatus> CREATOR = new ParcelCreator(19);

    public final int state;
    public final String name;
    public final long timestamp;

    public SyncStatus(int state, String name, long timestamp) {
        this.state = state;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The write order is name, then timestamp, then state, under ids 1 to 3, which differs
        // from the constructor's order of state, name, timestamp. Readers go by id, so only the
        // ids matter.
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeLong(parcel, 2, timestamp);
        SafeParcelWriter.writeInt(parcel, 3, state);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
