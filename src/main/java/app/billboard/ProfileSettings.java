/*
 * Carries 31 settings values, and each field's name gives its parcel id, so fieldN is always
 * written under id N. writeToParcel writes them in ascending id order inside one object header,
 * and the ParcelCreator built with 24 rebuilds the object. Ids 1, 13, 17, 19, 20, 24 and 33 are
 * never written.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The app's settings sent with each measurement call, by field id, as a safe parcel.
 */
public final class ProfileSettings implements Parcelable {

    public static final Parcelable.Creator<ProfileSettings> CREATOR = new ParcelCreator(24);

    /**
     * Each fieldN name is also its parcel id, so keep the two matched when adding a field.
     */
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final long field6;
    public final long field7;
    public final String field8;
    public final boolean field9;
    public final boolean field10;
    public final long field11;
    public final String field12;
    public final long field14;
    public final int field15;
    public final boolean field16;
    public final boolean field18;
    /**
     * This is a boxed Boolean so the value can be absent. When it is null, writeBooleanObject with
     * false writes no field for id 21.
     */
    public final Boolean field21;
    public final long field22;
    public final ArrayList<String> field23;
    public final String field25;
    public final String field26;
    public final String field27;
    public final boolean field28;
    public final long field29;
    public final int field30;
    public final String field31;
    public final int field32;
    public final long field34;
    public final String field35;
    public final String field36;
    public final long field37;
    public final int field38;

    /**
     * The arguments follow ascending id order, as the fields do. Many share a type, so swapping
     * two arguments of the same type still compiles and puts the values under the wrong ids.
     */
    public ProfileSettings(String field2, String field3, String field4, String field5, long field6, long field7, String field8, boolean field9, boolean field10, long field11, String field12, long field14, int field15, boolean field16, boolean field18, Boolean field21, long field22, ArrayList<String> field23, String field25, String field26, String field27, boolean field28, long field29, int field30, String field31, int field32, long field34, String field35, String field36, long field37, int field38) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field18 = field18;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
        this.field30 = field30;
        this.field31 = field31;
        this.field32 = field32;
        this.field34 = field34;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
        this.field38 = field38;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position, and finishObjectHeader writes the total
        // length there once every field is written. A field written after that call would fall
        // outside the object.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Strings use writeNull false, so a null string drops its id from the stream instead of
        // writing a null marker.
        SafeParcelWriter.writeString(parcel, 2, field2, false);
        SafeParcelWriter.writeString(parcel, 3, field3, false);
        SafeParcelWriter.writeString(parcel, 4, field4, false);
        SafeParcelWriter.writeString(parcel, 5, field5, false);
        // Primitive longs, ints and booleans are always written, even when they are zero or false,
        // so their ids appear in every parcel.
        SafeParcelWriter.writeLong(parcel, 6, field6);
        SafeParcelWriter.writeLong(parcel, 7, field7);
        SafeParcelWriter.writeString(parcel, 8, field8, false);
        SafeParcelWriter.writeBoolean(parcel, 9, field9);
        SafeParcelWriter.writeBoolean(parcel, 10, field10);
        SafeParcelWriter.writeLong(parcel, 11, field11);
        SafeParcelWriter.writeString(parcel, 12, field12, false);
        SafeParcelWriter.writeLong(parcel, 14, field14);
        SafeParcelWriter.writeInt(parcel, 15, field15);
        SafeParcelWriter.writeBoolean(parcel, 16, field16);
        SafeParcelWriter.writeBoolean(parcel, 18, field18);
        SafeParcelWriter.writeBooleanObject(parcel, 21, field21, false);
        SafeParcelWriter.writeLong(parcel, 22, field22);
        // A null field23 writes nothing for id 23, the same as the strings.
        SafeParcelWriter.writeStringList(parcel, 23, field23, false);
        SafeParcelWriter.writeString(parcel, 25, field25, false);
        SafeParcelWriter.writeString(parcel, 26, field26, false);
        SafeParcelWriter.writeString(parcel, 27, field27, false);
        SafeParcelWriter.writeBoolean(parcel, 28, field28);
        SafeParcelWriter.writeLong(parcel, 29, field29);
        // field30 and field32 are ints while field31 between them is a string; the ids set the
        // order, not the Java types.
        SafeParcelWriter.writeInt(parcel, 30, field30);
        SafeParcelWriter.writeString(parcel, 31, field31, false);
        SafeParcelWriter.writeInt(parcel, 32, field32);
        SafeParcelWriter.writeLong(parcel, 34, field34);
        SafeParcelWriter.writeString(parcel, 35, field35, false);
        SafeParcelWriter.writeString(parcel, 36, field36, false);
        SafeParcelWriter.writeLong(parcel, 37, field37);
        SafeParcelWriter.writeInt(parcel, 38, field38);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
