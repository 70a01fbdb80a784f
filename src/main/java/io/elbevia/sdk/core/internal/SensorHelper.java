package io.elbevia.sdk.core.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Reads single values from device sensors through the system SensorManager.
 */
public final class SensorHelper {

    public final SensorManager sensorManager;

    /**
     * @param context application or activity context
     */
    public SensorHelper(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Reads one value of the given sensor type, bounded by a 3 second timeout.
     */
    public Object readSensor(int type, String name, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(3000L, (scope, c) -> SensorReadJobKt.readSensorJob(this, type, name, c), continuation);
    }

    public static SensorManager getSensorManager(SensorHelper helper) {
        return helper.sensorManager;
    }

    public static void registerSensorListener(final SensorHelper helper, final android.hardware.SensorEventListener valueListener, final Sensor defaultSensor) {
        helper.sensorManager.registerListener(valueListener, defaultSensor, SensorManager.SENSOR_DELAY_UI);
    }
}
