package referrer;

import android.app.Application;

import com.bridavio.servicebase.receiver.ClientReceiver;

import connection.ReceiverHandle;

import app.referrer.ReferrerReceiver;

import io.elbevia.sdk.referrer.stores.BridaVioInstallReferrer$fetchReferrer$2$1;

import java.util.Objects;

/**
 * Registers a ReferrerReceiver in the shared ClientReceiver list on connect, and takes it out on
 * disconnect.
 */
public final class ReferrerClient implements ReferrerSource {

    public final Application application;
    public BridaVioInstallReferrer$fetchReferrer$2$1 callback;
    public volatile Object receiver;
    public volatile int state;

    public ReferrerClient(Application application) {
        this.application = Objects.requireNonNull(application);
    }

    @Override
    public final void connect() {
        ReferrerReceiver pendingReceiver = new ReferrerReceiver(application);
        // ClientReceiver.a guards the shared receiver list ClientReceiver.b
        synchronized (ClientReceiver.a) {
            ClientReceiver.b.add(pendingReceiver);
        }
        // The receiver is published only after it is in the shared list, so disconnect never
        // removes one that was not yet added.
        receiver = pendingReceiver;
        notifyReady();
    }

    @Override
    public final void disconnect() {
        // The callback is cleared first, so a later notifyReady has no one to call.
        callback = null;
        Object current = receiver;
        if (current != null) {
            if (current instanceof ReferrerReceiver) {
                Object handle = ClientReceiver.a;
                ReferrerReceiver referrerReceiver = (ReferrerReceiver) current;
                synchronized (ClientReceiver.a) {
                    ClientReceiver.b.remove(referrerReceiver);
                }
            }
            ((ReceiverHandle) current).close();
        }
        // Goes back to 0; notifyReady sets it to 2.
        state = 0;
    }

    public final void notifyReady() {
        synchronized (this) {
            // State and callback are handled under this object's lock. With no callback set,
            // readiness is only recorded in state.
            state = 2;
            BridaVioInstallReferrer$fetchReferrer$2$1 cb = callback;
            if (cb != null) {
                cb.onReady();
            }
        }
    }
}
