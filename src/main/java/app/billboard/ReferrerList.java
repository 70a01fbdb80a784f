/*
 * Holds a list of ReferrerFetchContinuation records and writes them as a single typed-list field
 * with id 1; the ParcelCreator built with 22 reads them back.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A list of stored uploads, as a safe parcel.
 */
public final class ReferrerList implements Parcelable {

    public static final Parcelable.Creator<ReferrerList> CREATOR = new ParcelCreator(22);

    public final ArrayList<ReferrerFetchContinuation> entries;

    public ReferrerList(ArrayList<ReferrerFetchContinuation> entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // writeTypedList calls each element's writeToParcel, so every entry gets its own nested
        // header. A null list with writeNull false writes no field.
        SafeParcelWriter.writeTypedList(parcel, 1, entries, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
