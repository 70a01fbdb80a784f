/*
 * A Parcelable with no fields: writeToParcel writes nothing, and instances come back through
 * CREATOR, a ParcelCreator of kind 5.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable that carries no data.
 */
public final class Marker implements Parcelable {

    public static final Parcelable.Creator<Marker> CREATOR = new ParcelCreator(5);

    public Marker() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
