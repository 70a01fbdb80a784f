/*
 * Returns a new TapsellContext for every requested context name, ignoring the name; the
 * extension-level initialize and dispose hooks are empty.
 */
package com.zenvelor.ext.tapsell;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import tapsell.air.TapsellContext;

public final class TapsellExtension implements FREExtension {
    @Override
    public FREContext createContext(String paramString) {
        return new TapsellContext();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void dispose() {
    }
}
