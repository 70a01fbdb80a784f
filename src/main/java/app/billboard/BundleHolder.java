/*
 * Wraps a single Bundle and writes it inside one SafeParcelWriter object header; the ParcelCreator
 * built with 16 reads it back.
 */
package app.billboard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A bundle of values, as a safe parcel (id 1).
 */
public final class BundleHolder implements Parcelable {

    public static final Parcelable.Creator<BundleHolder> CREATOR = new ParcelCreator(16);

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves room for the object's length, and finishObjectHeader fills it
        // in, so every field write must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
