package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class TaskStatus implements Parcelable {

    public static final Parcelable.Creator<TaskStatus> CREATOR = new ParcelCreator(3);

    public TaskStatus(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
