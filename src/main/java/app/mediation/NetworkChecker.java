/*
 * Classifies the device's current connection using Android's ConnectivityManager, which is fetched
 * lazily on first use. getState delegates to getNetworkType, which checks the network state
 * permission, reads the active network's capabilities and maps the first matching transport to a
 * NetworkType. A missing permission or any exception gives Unknown, while a missing manager or
 * missing capabilities give NotConnected.
 */
package app.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.dispatch.StartupTask;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkChecker {

    public final Lazy connectivityManager;
    public final Context context;
    /** The TelephonyManager, fetched on first use; the waterfall requests read the carrier name from it. */
    public final Lazy telephonyManager = LazyKt.lazy(() -> NetworkChecker.this.context.getSystemService(Context.TELEPHONY_SERVICE));

    public NetworkChecker(Context context, int kind) {
        // Kind 1 and every other kind differ only in the task code handed to the lazy connectivity
        // manager factory.
        switch (kind) {
            case 1:
                this.context = context;
                this.connectivityManager = LazyKt.lazy(new StartupTask(this, 26));
                return;
            default:
                this.context = context;
                this.connectivityManager = LazyKt.lazy(new StartupTask(this, 20));
                return;
        }
    }

    /** The connection type, as the waterfall requests report it. */
    public NetworkType getState() {
        return getNetworkType();
    }

    public NetworkType getNetworkType() {
        Lazy ccManager = this.connectivityManager;

        NetworkCapabilities networkCapabilities;
        try {
            Context context = this.context;
            context.getClass();

            // 0 is PackageManager.PERMISSION_GRANTED; without the permission the result is Unknown
            // rather than NotConnected.
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                ConnectivityManager connMan = (ConnectivityManager)ccManager.getValue();
                if (connMan != null) {
                    ConnectivityManager connMan2 = (ConnectivityManager)ccManager.getValue();
                    networkCapabilities = connMan.getNetworkCapabilities(
                            connMan2 != null ? connMan2.getActiveNetwork() : null);
                    if (networkCapabilities != null) {
                        // Transports are tested in the order Wi-Fi (1), cellular (0), VPN (4),
                        // ethernet, and the first match wins, so a network that reports both Wi-Fi
                        // and VPN transports comes out as Wifi.
                        if (networkCapabilities.hasTransport(1)) {
                            return NetworkType.Wifi;
                        }

                        if (networkCapabilities.hasTransport(0)) {
                            return NetworkType.Mobile;
                        }

                        if (networkCapabilities.hasTransport(4)) {
                            return NetworkType.VPN;
                        }

                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            return NetworkType.Ethernet;
                        }

                        return NetworkType.Unknown;
                    }
                }

                return NetworkType.NotConnected;
            }

            return NetworkType.Unknown;
        } catch (Exception e) {
            return NetworkType.Unknown;
        }
    }
}
