package app.billboard;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.s0_2;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public final class DimensionMath {
    public void sendBundle(s0_2 receiver, Bundle bundle) {
        receiver.receive(bundle);
    }
}
