/*
 * Carries one event as four immutable fields and crosses process boundaries as a Parcelable. Both
 * directions go through ParcelCreator: CREATOR reads records and writeTokenRecord writes them.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * An event: its name, parameters, origin and time, as a safe parcel.
 */
public final class TokenRecord implements Parcelable {

    public static final Parcelable.Creator<TokenRecord> CREATOR = new ParcelCreator(18);

    public final String name;
    public final Callbacks callbacks;
    public final String source;
    public final long timestamp;

    public TokenRecord(String name, Callbacks callbacks, String source, long timestamp) {
        this.name = name;
        this.callbacks = callbacks;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero, because the record declares no file descriptors among its contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCreator.writeTokenRecord(this, parcel, flags);
    }
}
