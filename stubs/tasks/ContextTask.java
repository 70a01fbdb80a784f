// Stand-in for the outside legacy ad SDK's background context task (not served): kind 9 reads the
// device's last known network location on its own thread when a location permission is held.
package tasks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import ir.tapsell.sdk.p0_2;

public final class ContextTask extends Thread {

    private final Context context;
    private final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        if (kind != 9) {
            throw new IllegalStateException("Unknown context task " + kind);
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                p0_2.lastLocation = location;
            }
        }
    }
}
