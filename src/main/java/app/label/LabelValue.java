/*
 * Writes a name and an int as a SafeParcel object, with the name under field id 1 and the value
 * under field id 2. Reading it back is left to the shared ParcelCreator.
 */
package app.label;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A name with an int value, as a safe parcel.
 */
public final class LabelValue implements Parcelable {

    public static final Parcelable.Creator<LabelValue> CREATOR = new ParcelCreator(11);

    public final String name;
    public final int value;

    public LabelValue(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header's position is kept so that finishObjectHeader can write the object's length
        // once both fields are in. Because the string is written with false, a null name is left
        // out rather than written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeInt(parcel, 2, value);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
