package app.billing2;

/** Whether the payment activity is showing the market's payment screen. */
public final class BillingGuard {
    static volatile boolean paymentActivityOpen;

    /** The user agent the legacy ad SDK sends, once it has been initialized. */
    public static volatile String value;

    private BillingGuard() {
    }

    public static boolean isPaymentActivityOpen() {
        return paymentActivityOpen;
    }

    /**
     * Starts a safe-parcel object with the given header id; endHeader writes its size.
     */
    public static int beginHeader(android.os.Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endHeader(android.os.Parcel parcel, int start) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Writes the header of a safe-parcel field of the given size; the value follows.
     */
    public static void writeFieldHeader(android.os.Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeString(android.os.Parcel parcel, int id, String value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeParcelable(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }
}
