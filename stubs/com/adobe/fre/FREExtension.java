// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here).
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
