package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class DeviceInfo implements Parcelable {

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new ParcelCreator(9);

    public DeviceInfo(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
