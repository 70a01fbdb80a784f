// Stand-in for the controller of AppMetrica's id sync module (not in the served AppMetrica 7.6.0): a request handed
// to it is written to the log.
package io.appmetrica.analytics.idsync.impl;

import android.util.Log;

public final class q_2 {
    public static void a(q_2 controller, G request) {
        Log.d("AppMetricaIdSync", "id sync request " + request);
    }
}
