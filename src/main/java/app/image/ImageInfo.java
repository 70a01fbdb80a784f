package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * A parcelable state that carries no data of its own.
 */
public final class ImageInfo implements Parcelable {

    public static final Parcelable.Creator<ImageInfo> CREATOR = new ParcelCreator(8);

    public ImageInfo(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
