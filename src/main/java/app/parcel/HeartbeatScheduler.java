package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable state that carries no data of its own.
 */
public final class HeartbeatScheduler implements Parcelable {

    public static final Parcelable.Creator<HeartbeatScheduler> CREATOR = new ParcelCreator(2);

    public HeartbeatScheduler(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
