package io.appmetrica.analytics.networkokhttp.impl;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Stand-in for the analytics SDK's OkHttp network module (not served on Maven Central): the event
 * listener factory hands every call the same listener.
 */
public final class c_2 {
    private c_2() {
    }

    public static EventListener a(d_2 listener, Call call) {
        return listener;
    }
}
