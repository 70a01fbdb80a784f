/*
 * Runs one of two actions on a ReferrerClient as a no-argument function. Kind 1 marks the client
 * ready and returns Unit. Any other kind reads a Bundle from whichever connection type the client
 * holds, passing TIMEOUT_MILLIS, and wraps the Bundle in ReferrerDetails.
 */
package referrer;

import android.os.Bundle;

import app.referrer.ReferrerReceiver;

import connection.ReferrerConnection;

import details.ReferrerDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action on a {@link ReferrerClient}; kind 0 reads the referrer details over the client's
 * connection, kind 1 tells the client its service connection is ready.
 */
public final class ReferrerClientAction implements Function0<Object> {

    private static final long TIMEOUT_MILLIS = 10_000L;

    public final ReferrerClient client;
    public final int kind;

    public ReferrerClientAction(ReferrerClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            client.notifyReady();
            return Unit.INSTANCE;
        }
        try {
            Object current = client.connection;
            // If the connection is neither type, the bundle stays null and ReferrerDetails is
            // still built from it.
            Bundle bundle = null;
            if (current instanceof ReferrerConnection) {
                bundle = ((ReferrerConnection) current).getReferrer(TIMEOUT_MILLIS);
            } else if (current instanceof ReferrerReceiver) {
                bundle = ((ReferrerReceiver) current).request(TIMEOUT_MILLIS);
            }
            return new ReferrerDetails(bundle);
        } catch (Exception e) {
            throw new IllegalStateException("Referrer details could not be read", e);
        }
    }
}
