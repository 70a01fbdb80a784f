// Stand-in for Firebase Performance's custom trace (not served on Maven Central): a named trace
// that travels in a parcel by its name.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

public class Trace implements Parcelable {

    public static final Parcelable.Creator<Trace> CREATOR = new Parcelable.Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel parcel) {
            return new Trace(parcel, false);
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };

    private final String name;

    public Trace(Parcel parcel, boolean dataOnly) {
        this.name = parcel.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }
}
