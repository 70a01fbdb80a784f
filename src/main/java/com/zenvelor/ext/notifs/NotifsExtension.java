/*
 * AIR extension entry point that returns a new NotificationContext on every createContext call,
 * ignoring the type string; initialize and dispose are empty.
 */
package com.zenvelor.ext.notifs;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.notifications.bridge.NotificationContext;

public class NotifsExtension implements FREExtension {
    @Override
    public FREContext createContext(String str) {
        return new NotificationContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
