/*
 * AIR extension entry point that returns a new AnalyticsContext on every createContext call,
 * ignoring the type string; initialize and dispose are empty.
 */
package com.zenvelor.ext.firebase;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import firebase.ane.AnalyticsContext;

public class FirebaseAnalyticsANE implements FREExtension {
    @Override
    public FREContext createContext(String str) {
        return new AnalyticsContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
