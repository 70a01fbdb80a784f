/*
 * Wraps one Bundle of event parameters. SafeParcelWriter writes it, and the ParcelCreator made
 * with 17 reads it back.
 */
package app.billboard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The parameters of an event, as a safe parcel (id 2).
 */
public final class Callbacks implements Parcelable {

    public static final Parcelable.Creator<Callbacks> CREATOR = new ParcelCreator(17);

    public final Bundle bundle;

    public Callbacks(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The bundle is tagged with id 2, not 1, so a reader must look for id 2; id 1 never
        // appears in the stream.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
