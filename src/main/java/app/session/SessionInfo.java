package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class SessionInfo implements Parcelable {

    public static final Parcelable.Creator<SessionInfo> CREATOR = new ParcelCreator(29);

    public SessionInfo(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
