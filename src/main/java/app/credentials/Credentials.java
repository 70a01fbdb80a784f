package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class Credentials implements Parcelable {

    public static final Parcelable.Creator<Credentials> CREATOR = new ParcelCreator(13);

    public Credentials(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
