/*
 * Holds a message, two int codes and a flag, and writes them as a safe-parcel object with a length
 * header; ParcelCreator kind 27 reads them back.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A state message with its two codes and a flag, as a safe parcel.
 */
public final class ContinuationState implements Parcelable {

    public static final Parcelable.Creator<ContinuationState> CREATOR = new ParcelCreator(27);

    public final String message;
    public final int code;
    public final int detail;
    public final boolean flag;

    public ContinuationState(String message, int code, int detail, boolean flag) {
        this.message = message;
        this.code = code;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the object's length slot and finishObjectHeader fills it in,
        // so a reader can skip fields it does not know.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The field ids 1 to 4 are the format. flag takes id 1 even though it is declared last,
        // and changing any id breaks reading of parcels already written.
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        // With false, a null message is left out rather than written as null.
        SafeParcelWriter.writeString(parcel, 2, message, false);
        SafeParcelWriter.writeInt(parcel, 3, code);
        SafeParcelWriter.writeInt(parcel, 4, detail);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
