/*
 * An immutable upload record whose seven fields are written under ids 1 to 7 in declaration order.
 * The ParcelCreator built with 20 reads it back, and ReferrerList parcels lists of these records.
 */
package app.billboard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One stored upload: its id, payload, name, extras, type, time and origin, as a safe parcel.
 */
public final class ReferrerFetchContinuation implements Parcelable {

    public static final Parcelable.Creator<ReferrerFetchContinuation> CREATOR = new ParcelCreator(20);

    public final long id;
    /**
     * The array is kept as passed, so a caller that changes it afterwards also changes what gets
     * parcelled.
     */
    public final byte[] payload;
    public final String name;
    public final Bundle extras;
    public final int type;
    public final long timestamp;
    public final String origin;

    public ReferrerFetchContinuation(long id, byte[] payload, String name, Bundle extras, int type, long timestamp, String origin) {
        this.id = id;
        this.payload = payload;
        this.name = name;
        this.extras = extras;
        this.type = type;
        this.timestamp = timestamp;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, id);
        // writeByteArray writes the bytes inline together with their length; a null array is left
        // out because writeNull is false.
        SafeParcelWriter.writeByteArray(parcel, 2, payload, false);
        SafeParcelWriter.writeString(parcel, 3, name, false);
        // The Bundle is written with the contents it holds when the record is parcelled, not when
        // the record was built.
        SafeParcelWriter.writeBundle(parcel, 4, extras, false);
        SafeParcelWriter.writeInt(parcel, 5, type);
        SafeParcelWriter.writeLong(parcel, 6, timestamp);
        SafeParcelWriter.writeString(parcel, 7, origin, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
