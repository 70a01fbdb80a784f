package com.zenvelor.ext.vibration;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

/**
 * Each createContext call returns a new kind 2 NotificationContext (vibrate, cancel and toast),
 * whatever the type string.
 */
public class VibrationExtension implements FREExtension {
    @Override
    public FREContext createContext(String str) {
        return new NotificationContext(2);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
