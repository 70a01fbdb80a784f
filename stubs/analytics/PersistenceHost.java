package analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the analytics measurement library's persisted-state holder (not served on Maven
 * Central): the preferences file it keeps its values in.
 */
public class PersistenceHost {
    public final MeasurementService service;
    private final Context context;

    public PersistenceHost(Context context, MeasurementService service) {
        this.context = context;
        this.service = service;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }
}
