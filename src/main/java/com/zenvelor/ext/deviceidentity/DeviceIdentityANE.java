/*
 * AIR extension entry point whose createContext ignores the type string and returns a new
 * DeviceIdentityANEContext; initialize and dispose do nothing.
 */
package com.zenvelor.ext.deviceidentity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DeviceIdentityANE implements FREExtension {
    @Override // com.adobe.fre.FREExtension
    public FREContext createContext(String contextType) {
        return new DeviceIdentityANEContext();
    }

    @Override // com.adobe.fre.FREExtension
    public void dispose() {
    }

    @Override // com.adobe.fre.FREExtension
    public void initialize() {
    }
}
