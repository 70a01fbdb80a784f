// Stand-in for the outside legacy ad SDK's crash reporter (not served): y() gives the one
// reporter, which logs each uncaught exception it is handed. Built with a counter, it is the
// message count holder of DataStore's message actor (field b). Built with a context, it reads the
// device's last known location.
package ir.tapsell.sdk;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class p0_2 {

    private static p0_2 reporter;

    public final Object b;

    private p0_2() {
        this.b = null;
    }

    public p0_2(AtomicInteger counter) {
        this.b = counter;
    }

    /** Built with a capacity, it is a pool of spare disk-cache write locks (at most 10 kept). */
    public p0_2(int capacity) {
        this.b = new java.util.ArrayDeque<Object>(capacity);
    }

    /** Takes a spare write lock from the pool, or a new one. */
    public Object obtain() {
        synchronized (b) {
            Object lock = ((java.util.ArrayDeque<?>) b).poll();
            return lock != null ? lock : new com.bumptech.glide.load.engine.cache.a_2();
        }
    }

    /** Hands a write lock back to the pool. */
    @SuppressWarnings("unchecked")
    public void r(Object lock) {
        synchronized (b) {
            java.util.ArrayDeque<Object> pool = (java.util.ArrayDeque<Object>) b;
            if (pool.size() < 10) {
                pool.offer(lock);
            }
        }
    }

    /** Built with the activity showing an ad, it is that ad view's tracker: b is the activity. */
    public p0_2(ir.tapsell.sdk.advertiser.TapsellAdActivity activity) {
        this.b = activity;
    }

    /** Built with a context, it reads the device's last known location (w). */
    public p0_2(android.content.Context context) {
        this.b = context.getApplicationContext();
    }

    /** The last location read by w(), or null. */
    public static volatile android.location.Location lastLocation;

    /** Reads the last known GPS location; the caller holds the fine-location permission. */
    @android.annotation.SuppressLint("MissingPermission")
    public void w() {
        android.location.LocationManager manager = (android.location.LocationManager)
                ((android.content.Context) b).getSystemService(android.content.Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            android.location.Location location = manager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (location != null) {
                lastLocation = location;
            }
        }
    }

    public static synchronized p0_2 y() {
        if (reporter == null) {
            reporter = new p0_2();
        }
        return reporter;
    }

    public void report(Thread thread, Throwable throwable) {
        Log.e("TapsellCrashReporter", "Uncaught exception in thread " + thread.getName(), throwable);
    }
}
