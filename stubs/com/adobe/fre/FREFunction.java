// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here).
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
