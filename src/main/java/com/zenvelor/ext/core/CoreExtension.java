package com.zenvelor.ext.core;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

/**
 * Each createContext call returns a new kind 0 NotificationContext (isSupported, version and implementation),
 * whatever the type string.
 */
public class CoreExtension implements FREExtension {
    @Override
    public FREContext createContext(String str) {
        return new NotificationContext(0);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
