/*
 * AIR native extension entry point that returns a new AppMetricaContext on every createContext
 * call, ignoring the type string. It also holds a static lock object and a static activated-key
 * string that other code can read and set.
 */
package com.zenvelor.ext.appmetrica;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import ext.appmetrica.AppMetricaContext;

public final class AppMetricaExtension implements FREExtension {
    private static final Object ACTIVATION_LOCK = new Object();
    private static String activatedApiKey;

    @Override
    public FREContext createContext(String ctxType) {
        return new AppMetricaContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

    public static Object activationLock() {
        return ACTIVATION_LOCK;
    }

    public static String activatedApiKey() {
        return activatedApiKey;
    }

    /**
     * This write has no synchronization of its own, and the field is not volatile.
     */
    public static void markActivated(String key) {
        activatedApiKey = key;
    }
}
