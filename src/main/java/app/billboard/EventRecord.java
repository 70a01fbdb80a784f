/*
 * Nested AccountRecord and TokenRecord values are written as child parcelables, each with its own
 * header, and each is read back through its own CREATOR. The ParcelCreator built with 15 rebuilds
 * the whole record. Every field is final and set once in the constructor.
 */
package app.billboard;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A conditional property record: the property, its trigger and the events it sends, as a safe parcel.
 */
public final class EventRecord implements Parcelable {

    public static final Parcelable.Creator<EventRecord> CREATOR = new ParcelCreator(15);

    public final String packageName;
    public final String origin;
    public final AccountRecord property;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final TokenRecord timedOutEvent;
    public final long triggerTimeout;
    public final TokenRecord triggeredEvent;
    public final long timeToLive;
    public final TokenRecord expiredEvent;

    /**
     * Each argument is stored as given, with no checks. Null strings and null nested records are
     * allowed, and they are left out when the record is parcelled.
     */
    public EventRecord(String packageName, String origin, AccountRecord property, long creationTimestamp, boolean active, String triggerEventName, TokenRecord timedOutEvent, long triggerTimeout, TokenRecord triggeredEvent, long timeToLive, TokenRecord expiredEvent) {
        this.packageName = packageName;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The ids run from 2 to 12 with none skipped; id 1 is never written.
        SafeParcelWriter.writeString(parcel, 2, packageName, false);
        SafeParcelWriter.writeString(parcel, 3, origin, false);
        // Because writeNull is false, a null property writes nothing instead of a null marker, so
        // a reader finds the id missing.
        SafeParcelWriter.writeParcelable(parcel, 4, property, flags, false);
        SafeParcelWriter.writeLong(parcel, 5, creationTimestamp);
        // Booleans are written as a four-byte int field.
        SafeParcelWriter.writeBoolean(parcel, 6, active);
        SafeParcelWriter.writeString(parcel, 7, triggerEventName, false);
        SafeParcelWriter.writeParcelable(parcel, 8, timedOutEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 9, triggerTimeout);
        SafeParcelWriter.writeParcelable(parcel, 10, triggeredEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 11, timeToLive);
        SafeParcelWriter.writeParcelable(parcel, 12, expiredEvent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
