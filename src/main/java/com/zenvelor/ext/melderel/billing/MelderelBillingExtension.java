/*
 * AIR extension entry point that builds a new BillingContext on each createContext call and logs
 * the extension id; initialize and dispose do nothing.
 */
package com.zenvelor.ext.melderel.billing;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import app.billing2.BillingContext;

public class MelderelBillingExtension implements FREExtension {
    private static final String TAG = "MelderelBillingANE";

    @Override // com.adobe.fre.FREExtension
    public void initialize() {
    }

    @Override // com.adobe.fre.FREExtension
    public FREContext createContext(String s) {
        try {
            Log.i(TAG, "createContext extId=" + s);
            return new BillingContext();
        } catch (Throwable t) {
            Log.e(TAG, "createContext failed for extId=" + s, t);
            return null;
        }
    }

    @Override // com.adobe.fre.FREExtension
    public void dispose() {
    }
}
