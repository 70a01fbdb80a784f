/*
 * Registers a ReferrerReceiver in the shared ClientReceiver.pendingReceivers list and reports
 * readiness right away, with no service binding. connect stores the receiver in connection and
 * calls notifyReady, which sets state to 2 and fires the listener's onReady. disconnect clears the
 * listener, takes the receiver out of the shared list and closes it, then sets state to 0.
 * onConnectionFailed clears connection and runs connect again.
 */
package referrer;

import android.app.Application;

import com.bridavio.servicebase.receiver.ClientReceiver;

import connection.ReceiverHandle;

import app.referrer.ReferrerReceiver;

import callback.InstallReferrerError;
import callback.ReferrerListener;

import java.util.Objects;

public final class ReferrerClient implements ReferrerSource {

    public final Application application;
    public ReferrerListener callback;
    public volatile Object connection;
    public volatile int state;

    public ReferrerClient(Application application) {
        this.application = Objects.requireNonNull(application);
    }

    @Override
    public final void connect() {
        ReferrerReceiver pendingReceiver = new ReferrerReceiver(application);
        // ClientReceiver.lock guards the shared receiver list ClientReceiver.pendingReceivers
        synchronized (ClientReceiver.lock) {
            ClientReceiver.pendingReceivers.add(pendingReceiver);
        }
        // The receiver is published only after it is in the shared list, so disconnect finds it
        // there when it removes it.
        connection = pendingReceiver;
        notifyReady();
    }

    @Override
    public final void disconnect() {
        // The listener is dropped first so that a later notifyReady does not call back into a
        // client that has disconnected.
        callback = null;
        Object current = connection;
        if (current != null) {
            if (current instanceof ReferrerReceiver) {
                ReferrerReceiver referrerReceiver = (ReferrerReceiver) current;
                synchronized (ClientReceiver.lock) {
                    ClientReceiver.pendingReceivers.remove(referrerReceiver);
                }
            }
            ((ReceiverHandle) current).close();
        }
        state = 0;
    }

    public final void notifyReady() {
        synchronized (this) {
            // State changes to 2 before onReady runs, so a listener that reads state inside its
            // callback sees the ready value.
            state = 2;
            ReferrerListener cb = callback;
            if (cb != null) {
                cb.onReady();
            }
        }
    }

    /** The store app's referrer service could not be bound: falls back to the broadcast. */
    public final void onConnectionFailed() {
        connection = null;
        connect();
    }
}
