package com.zenvelor.ext.playservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

/**
 * Each createContext call returns a new kind 1 NotificationContext (installIfNeeded: security provider install),
 * whatever the type string.
 */
public class PlayServicesExtension implements FREExtension {
    @Override
    public FREContext createContext(String str) {
        return new NotificationContext(1);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
