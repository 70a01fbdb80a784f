// Stand-in for Play services' MessengerCompat (not served): a messenger reached through a binder
// that speaks the "com.google.android.gms.iid.IMessengerCompat" interface.
package app.messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public final class CompatMessenger {

    private static final String DESCRIPTOR = "com.google.android.gms.iid.IMessengerCompat";

    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }

    /** Hands the message to the binder as a one-way call. */
    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            message.writeToParcel(data, 0);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
