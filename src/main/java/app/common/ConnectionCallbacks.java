package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class ConnectionCallbacks implements Parcelable {

    public static final Parcelable.Creator<ConnectionCallbacks> CREATOR = new ParcelCreator(6);

    public ConnectionCallbacks(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
