/*
 * Rebuilds thirty kinds of objects from Android Parcels, and writes two of them. Each
 * ParcelCreator instance has a fixed type number, and both createFromParcel and newArray switch on
 * it, so the two switches must map each number to the same class. Some kinds are built by their
 * own Parcel constructors. The field-tagged kinds are decoded inline: validateObjectHeader gives
 * the end offset, a loop dispatches on each header's id, unknown ids are skipped and ensureAtEnd
 * closes the object. writeTokenRecord and writeAccountRecord produce the tagged layouts that cases
 * 18 and 23 read back.
 */
package app.parcel;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.perf.metrics.Trace;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.common.ConnectionCallbacks;
import app.common.Holder;
import app.common.Marker;
import app.common.PrefsHolder;
import app.common.TaskStatus;

import app.billing2.BillingGuard;

import app.billboard.AccountRecord;
import app.billboard.BundleHolder;
import app.billboard.CounterRecord;
import app.billboard.Callbacks;
import app.billboard.EventRecord;
import app.billboard.IntList;
import app.billboard.ProfileSettings;
import app.billboard.ReferrerFetchContinuation;
import app.billboard.ReferrerList;
import app.billboard.SyncStatus;
import app.billboard.TokenRecord;

import app.credentials.Credentials;
import app.device.DeviceInfo;
import app.image.ImageInfo;
import app.label.LabelValue;

import com.google.android.gms.common.ConnectionResult;
import app.result.ContinuationState;
import com.google.android.gms.common.Feature;

import app.session.Session;
import app.session.SessionInfo;

/**
 * Shared creator for several parcelable classes; {@code type} selects which class is built.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once at construction and read by both switch methods on every call. Values 0 to 28 pick
     * a specific class; every other value, negative ones included, picks SessionInfo.
     */
    public final int type;

    /**
     * No range check is made here, so an out-of-range type shows up only as the SessionInfo
     * fallback in the two switch methods.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes the tagged layout that case 18 of createFromParcel reads: id 2 name, id 3 callbacks,
     * id 4 source and id 5 timestamp, matching that case's field2 to field5 one to one. The flags
     * argument is passed only to the nested callbacks write. Any change to ids or types here must
     * be mirrored in case 18.
     */
    public static void writeTokenRecord(TokenRecord tokenRecord, Parcel parcel, int flags) {
        String name = tokenRecord.name;
        // The value returned here is kept for endHeader at the end of the method, and every field
        // write has to come between the two calls.
        int beginHeader = BillingGuard.beginHeader(parcel, 20293);
        BillingGuard.writeString(parcel, 2, name);
        BillingGuard.writeParcelable(parcel, 3, tokenRecord.callbacks, flags);
        BillingGuard.writeString(parcel, 4, tokenRecord.source);
        // The long has no writer helper here, so the id 5 header is written by hand with 8, the
        // byte width of the long that parcel.writeLong appends right after. Case 18 reads it back
        // with SafeParcelReader.readLong.
        BillingGuard.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(tokenRecord.timestamp);
        BillingGuard.endHeader(parcel, beginHeader);
    }

    /**
     * Writes the tagged layout that case 23 reads back. No flags parameter is taken because no
     * nested parcelable is written. Id 5 is never written, so a record passed through this method
     * and then case 23 always comes back with field5 null.
     */
    public static void writeAccountRecord(AccountRecord accountRecord, Parcel parcel) {
        int version = accountRecord.version;
        int beginHeader = BillingGuard.beginHeader(parcel, 20293);
        // Header size 4 matches the int written next, just as 8 matches each long and double
        // written below.
        BillingGuard.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(version);
        BillingGuard.writeString(parcel, 2, accountRecord.name);
        BillingGuard.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(accountRecord.timestamp);
        // A null longValue skips id 4 entirely, header included. Case 23 leaves field4 null when
        // the id is absent, so null survives the round trip. Example: with longValue null, nothing
        // is written between the id 3 long and the id 6 string.
        if (accountRecord.longValue != null) {
            BillingGuard.writeFieldHeader(parcel, 4, 8);
            parcel.writeLong(accountRecord.longValue.longValue());
        }
        BillingGuard.writeString(parcel, 6, accountRecord.stringValue);
        BillingGuard.writeString(parcel, 7, accountRecord.source);
        // Id 8 follows the same rule as id 4: a null doubleValue writes nothing and reads back as
        // null.
        if (accountRecord.doubleValue != null) {
            BillingGuard.writeFieldHeader(parcel, 8, 8);
            parcel.writeDouble(accountRecord.doubleValue.doubleValue());
        }
        // Must run after the last field, since it is paired with the beginHeader value taken at
        // the start.
        BillingGuard.endHeader(parcel, beginHeader);
    }

    /**
     * Reads from the parcel's current position. In the cases without headers, the read order must
     * match the order the writer used. In the tagged cases, fields may arrive in any order, but
     * the id numbers must match the writer's.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                // Elements are read with ItemEntry's class loader so that stored ItemEntry objects
                // can be resolved. The filled list is then handed to ItemList.
                parcel.readList(arrayList, ItemEntry.class.getClassLoader());
                return new ItemList(arrayList);
            }
            case 1: {
                // Plain reads with no headers: two longs, then an int, in that order, even though
                // ItemEntry takes the int first. Swapping these lines would put the wrong bytes
                // into each value.
                long firstValue = parcel.readLong();
                long secondValue = parcel.readLong();
                int intValue = parcel.readInt();
                return new ItemEntry(intValue, firstValue, secondValue);
            }
            // These kinds read themselves through their own Parcel constructors, so their layouts
            // live in those classes and this switch only picks the class.
            case 2:
                return new HeartbeatScheduler(parcel);
            case 3:
                return new TaskStatus(parcel);
            case 4:
                return new Holder(parcel);
            case 5:
                // Nothing is read for this kind, so the parcel position is left unchanged.
                return new Marker();
            case 6:
                return new ConnectionCallbacks(parcel);
            case 7:
                // Java evaluates arguments left to right, so the first long read becomes the first
                // constructor argument and the second long becomes the second.
                return new PrefsHolder(parcel.readLong(), parcel.readLong());
            case 8:
                return new ImageInfo(parcel);
            case 9:
                return new DeviceInfo(parcel);
            case 10:
                return new Trace(parcel, false);
            case 11: {
                // validateObjectHeader returns the offset where this object ends; the loop below
                // stops at that offset.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                // One header is read per pass while the position is before end. Ids this case does
                // not list go to SafeParcelReader.skipUnknownField. A field whose id never appears keeps the starting value
                // set above.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header, which is the field id.
                    // For example, a header of 0x00040002 yields id 2. The full header is still
                    // passed to the reader calls.
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.createString(parcel, header);
                    } else if (id != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                // Confirms that the reads ended exactly at end; SafeParcelReader throws
                // ParseException if they did not.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A missing id 1 gives a null string and a missing id 2 gives 0.
                return new LabelValue(field1, field2);
            }
            case 12: {
                // Twelve ids are known here, each read by the reader call that matches its type.
                // Absent ids keep the null or 0 set below.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri field6 = null;
                String field7 = null;
                String field9 = null;
                ArrayList field10 = null;
                String field11 = null;
                String field12 = null;
                long field8 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            // The Uri is rebuilt with Uri.CREATOR inside the bounds of its own
                            // field, so its inner layout does not shift the loop.
                            field6 = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            // Builds a list of Scope objects with Scope.CREATOR. If id 10 never
                            // appears, field10 stays null.
                            field10 = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            field11 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The served account keeps ids 2 to 6 and 8 to 12 (its factory takes the given and
                // family names before the photo); the version (id 1) and server auth code (id 7) are dropped.
                return GoogleSignInAccount.zaa(field2, field3, field4, field5, field11, field12, field6, field8, field9, new java.util.HashSet<Scope>(field10));
            }
            case 13:
                return new Credentials(parcel);
            case 14: {
                // The three fields are read in whatever order their ids appear and are rearranged
                // only at construction.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field2 = 0;
                long field1 = 0;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.readLong(parcel, header);
                    } else if (id == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (id != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order differs from the id order: the id 2 int comes first, then
                // the id 1 and id 3 longs. Example: id 1 = 5, id 2 = 7 and id 3 = 9 give
                // CounterRecord(7, 5, 9).
                return new CounterRecord(field2, field1, field3);
            }
            case 15: {
                // No id 1 is listed, so an id 1 in the parcel is skipped. Ids 2 to 12 map to
                // field2 to field12.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                AccountRecord field4 = null;
                String field7 = null;
                TokenRecord field8 = null;
                TokenRecord field10 = null;
                TokenRecord field12 = null;
                long field5 = 0;
                long field9 = 0;
                long field11 = 0;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // Nested records are decoded by their own CREATOR within the bytes of
                            // their field. An absent nested record reaches EventRecord as null.
                            field4 = (AccountRecord) SafeParcelReader.createParcelable(parcel, header, AccountRecord.CREATOR);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            field8 = (TokenRecord) SafeParcelReader.createParcelable(parcel, header, TokenRecord.CREATOR);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            field10 = (TokenRecord) SafeParcelReader.createParcelable(parcel, header, TokenRecord.CREATOR);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = (TokenRecord) SafeParcelReader.createParcelable(parcel, header, TokenRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 to 12 with no reordering. Absent longs give 0 and an
                // absent id 6 gives false.
                return new EventRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 carries the Bundle here; anything else is skipped. An absent id 1
                    // gives BundleHolder a null Bundle.
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Unlike case 16, the Bundle sits at id 2. A Bundle written at id 1 would be
                    // skipped, and Callbacks would get null.
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Callbacks(bundle);
            }
            case 18: {
                // Reads exactly what writeTokenRecord writes: the same four ids with the same
                // types. Absent ids give null strings, a null Callbacks and a timestamp of 0.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field5 = 0;
                String field2 = null;
                Callbacks field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (id == 3) {
                        field3 = (Callbacks) SafeParcelReader.createParcelable(parcel, header, Callbacks.CREATOR);
                    } else if (id == 4) {
                        field4 = SafeParcelReader.createString(parcel, header);
                    } else if (id != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenRecord(field2, field3, field4, field5);
            }
            case 19: {
                // The int, string and long are collected by id here and reordered only at
                // construction.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                long field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.createString(parcel, header);
                    } else if (id == 2) {
                        field2 = SafeParcelReader.readLong(parcel, header);
                    } else if (id != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments are reordered: the id 3 int first, then the id 1 string and the id 2
                // long.
                return new SyncStatus(field3, field1, field2);
            }
            case 20: {
                // Seven ids are known; ids 2, 3, 4 and 7 default to null and the numeric ids
                // default to 0.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                byte[] field2 = null;
                String field3 = null;
                Bundle field4 = null;
                int field5 = 0;
                long field6 = 0;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2: {
                            // The byte array is read by hand. readSize gives the field's byte
                            // length, and the start position is kept so that the parcel can be
                            // moved to start plus size afterwards, past any bytes the array read
                            // left behind. A size of 0 means no array, so field2 becomes null
                            // without anything being read.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                field2 = parcel.createByteArray();
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                field2 = null;
                                break;
                            }
                        }
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1 to 7.
                return new ReferrerFetchContinuation(field1, field2, field3, field4, field5, field6, field7);
            }
            case 21: {
                // A single id 1 field holding a list of ints; every other id is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The list is decoded by hand: a count, then that many ints, each boxed
                        // into the list. Example: size 12 with count 2 reads 4 + 4 + 4 bytes, then
                        // the position is set to start + 12. A size of 0 gives a null list, not an
                        // empty one.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            list = null;
                        } else {
                            ArrayList values = new ArrayList();
                            int count = parcel.readInt();
                            for (int index = 0; index < count; index++) {
                                values.add(Integer.valueOf(parcel.readInt()));
                            }
                            // Jumping to start + size, rather than relying on where the reads
                            // stopped, keeps the loop aligned with the next header even if the
                            // count and the size disagree.
                            parcel.setDataPosition(dataPosition + size);
                            list = values;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntList(list);
            }
            case 22: {
                // Only id 1 is read; if it is absent, ReferrerList gets a null list.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Each element is decoded with ReferrerFetchContinuation.CREATOR within
                        // the bounds of this field.
                        list = SafeParcelReader.createTypedList(parcel, header, ReferrerFetchContinuation.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ReferrerList(list);
            }
            case 23: {
                // Handles every id that writeAccountRecord emits, plus id 5, which only data from
                // another writer can supply.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                Long field4 = null;
                Float field5 = null;
                String field6 = null;
                String field7 = null;
                Double field8 = null;
                long field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4: {
                            // Nullable boxed values: a size of 0 stands for null. Any other size
                            // must be exactly 8 for a long, or ensureSize throws before anything
                            // is read. Example: size 4 here throws with "Expected size 8 got 4
                            // (0x4)".
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field4 = null;
                                break;
                            } else {
                                ensureSize(parcel, size, 8);
                                field4 = Long.valueOf(parcel.readLong());
                                break;
                            }
                        }
                        case 5: {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field5 = null;
                                break;
                            } else {
                                // A float field must be exactly 4 bytes; a size of 8 throws
                                // instead of being read.
                                ensureSize(parcel, size, 4);
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        }
                        case 6:
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8: {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field8 = null;
                                break;
                            } else {
                                // Same rule as id 4: a nonzero size must be 8 before the double is
                                // read.
                                ensureSize(parcel, size, 8);
                                field8 = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Absent ids 4, 5 and 8 reach AccountRecord as null rather than 0, unlike the
                // primitive ids 1 and 3.
                return new AccountRecord(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 24: {
                // The longest layout, with ids 2 to 38 and gaps. Ids 1, 13, 17, 19, 20, 24 and 33
                // have no case, so data at those ids is skipped rather than rejected.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field28 = false;
                boolean field10 = false;
                boolean field18 = false;
                int field15 = 0;
                // Defaults for absent ids are not all zero: id 30 defaults to 100, ids 9 and 16 to
                // true, and id 11 to -2147483648.
                int field30 = 100;
                long field6 = 0;
                long field7 = 0;
                long field29 = 0;
                long field14 = 0;
                long field22 = 0;
                long field34 = 0;
                long field37 = 0;
                boolean field9 = true;
                boolean field16 = true;
                int field32 = 0;
                // Ids 25, 26, 31 and 36 default to empty strings while the other string ids
                // default to null, so a missing field reaches ProfileSettings as "" for these and
                // as null for the rest.
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                long field11 = -2147483648L;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field27 = null;
                Boolean field21 = null;
                ArrayList<String> field23 = null;
                String field35 = null;
                int field38 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 21: {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field21 = null;
                                break;
                            } else {
                                ensureSize(parcel, size, 4);
                                // A nullable Boolean stored as a 4-byte int: size 0 gives null,
                                // any nonzero int gives true and 0 gives false.
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        }
                        case 22:
                            field22 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 23: {
                            // Decoded by hand like the byte array in case 20: size 0 gives null;
                            // otherwise the string list is read and the position is moved to start
                            // + size.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field23 = null;
                                break;
                            } else {
                                ArrayList<String> strings = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size);
                                field23 = strings;
                                break;
                            }
                        }
                        case 25:
                            field25 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            field26 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            field27 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            field28 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            field30 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            field31 = SafeParcelReader.createString(parcel, header);
                            break;
                        // Ids from 32 up are written as char literals with the same values: ' ' is
                        // 32, '"' is 34, '#' is 35, '$' is 36, '%' is 37 and '&' is 38.
                        case ' ':
                            field32 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\"':
                            field34 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '#':
                            field35 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '$':
                            field36 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '%':
                            field37 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '&':
                            field38 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order with the unlisted ids left out. A new id
                // must be added both to the switch above and at its matching position in this
                // call.
                return new ProfileSettings(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field18, field21, field22, field23, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36, field37, field38);
            }
            case 25: {
                // Four ids are read; absent ints give 0, and absent ids 3 and 4 give null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field4 = null;
                PendingIntent field3 = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (id == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (id == 3) {
                        field3 = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (id != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ConnectionResult receives ids 2, 3 and 4 in that order.
                return new ConnectionResult(field2, field3, field4);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                int field2 = 0;
                // An absent id 3 leaves -1 rather than 0, so Feature gets -1 when the long is
                // missing.
                long field3 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.createString(parcel, header);
                    } else if (id == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (id != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Feature(field1, field2, field3);
            }
            case 27: {
                // Ids 1 to 4 are read into a boolean, a string and two ints; absent ones keep
                // false, null or 0.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field1 = false;
                int field4 = 0;
                String field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char id = (char) header;
                    if (id == 1) {
                        field1 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (id == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (id == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (id != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The id 1 boolean is passed last, after the id 2 string and the ids 3 and 4 ints.
                return new ContinuationState(field2, field3, field4, field1);
            }
            case 28:
                return new Session(parcel);
            default:
                // Any type other than 0 to 28, negative values included, lands here and reads a
                // SessionInfo.
                return new SessionInfo(parcel);
        }
    }

    /**
     * Must map each type to the same class as createFromParcel, so that the objects it builds fit
     * the array. Storing an element of another class into the array raises ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int size) {
        // A size of 0 gives an empty array; a negative size throws NegativeArraySizeException when
        // the array is created.
        switch (this.type) {
            case 0:
                return new ItemList[size];
            case 1:
                return new ItemEntry[size];
            case 2:
                return new HeartbeatScheduler[size];
            case 3:
                return new TaskStatus[size];
            case 4:
                return new Holder[size];
            case 5:
                return new Marker[size];
            case 6:
                return new ConnectionCallbacks[size];
            case 7:
                return new PrefsHolder[size];
            case 8:
                return new ImageInfo[size];
            case 9:
                return new DeviceInfo[size];
            case 10:
                return new Trace[size];
            case 11:
                return new LabelValue[size];
            case 12:
                return new GoogleSignInAccount[size];
            case 13:
                return new Credentials[size];
            case 14:
                return new CounterRecord[size];
            case 15:
                return new EventRecord[size];
            case 16:
                return new BundleHolder[size];
            case 17:
                return new Callbacks[size];
            case 18:
                return new TokenRecord[size];
            case 19:
                return new SyncStatus[size];
            case 20:
                return new ReferrerFetchContinuation[size];
            case 21:
                return new IntList[size];
            case 22:
                return new ReferrerList[size];
            case 23:
                return new AccountRecord[size];
            case 24:
                return new ProfileSettings[size];
            case 25:
                return new ConnectionResult[size];
            case 26:
                return new Feature[size];
            case 27:
                return new ContinuationState[size];
            case 28:
                return new Session[size];
            default:
                return new SessionInfo[size];
        }
    }

    /**
     * A field of fixed width must have exactly that size.
     */
    private static void ensureSize(Parcel parcel, int size, int required) {
        // Compares the size from the field header against the fixed width. Example: size 12 where
        // 8 is required throws with "Expected size 8 got 12 (0xc)". Nothing is read from the
        // parcel before the throw, and the parcel is passed to the exception.
        if (size != required) {
            throw new SafeParcelReader.ParseException("Expected size " + required + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }
}
