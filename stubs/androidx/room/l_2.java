// Stand-in for the outside legacy ad SDK's Wi-Fi info reader (not served): kind 3 reads the
// access points of the last Wi-Fi scan; the caller holds the Wi-Fi and location permissions.
package androidx.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

public final class l_2 {

    /** The access points read by the last l() call. */
    public static volatile List<ScanResult> lastScan = Collections.emptyList();

    private final Context context;
    private final int kind;

    public l_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @SuppressLint("MissingPermission")
    public void l() {
        if (kind != 3) {
            throw new IllegalStateException("Unknown Wi-Fi reader kind " + kind);
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null && manager.isWifiEnabled()) {
            List<ScanResult> results = manager.getScanResults();
            if (results != null) {
                lastScan = results;
            }
        }
    }
}
