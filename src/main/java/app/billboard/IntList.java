/*
 * Wraps a list of boxed ints and writes it as field 1; the ParcelCreator built with 21 reads it
 * back.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A list of ints, as a safe parcel.
 */
public final class IntList implements Parcelable {

    public static final Parcelable.Creator<IntList> CREATOR = new ParcelCreator(21);

    public final ArrayList<Integer> values;

    public IntList(ArrayList<Integer> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null list writes no field at all, so a reader finds id 1
        // missing rather than an empty list.
        SafeParcelWriter.writeIntegerList(parcel, 1, values, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
