package io.appmetrica.analytics.networkokhttp.impl;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Stand-in for the analytics SDK's OkHttp network module listener (not served on Maven Central): it
 * counts the calls it is attached to.
 */
public final class d_2 extends EventListener {
    public int calls;

    @Override
    public void callStart(Call call) {
        calls++;
    }
}
