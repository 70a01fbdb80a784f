/*
 * Parcels an ArrayList of entries with a single list write; ParcelCreator kind 0 rebuilds it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A list of ItemEntry values, as a parcel.
 */
public final class ItemList implements Parcelable {

    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreator(0);

    /**
     * A raw ArrayList, so writeList writes each element by its runtime type and every element must
     * be a type Parcel can write.
     */
    public final ArrayList items;

    public ItemList(ArrayList items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(items);
    }
}
