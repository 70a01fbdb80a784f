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
    public Object readSensor(int type, String name, fc.c_2 continuation) {
        return vc.y_2.y(3000L, new SensorReadTask(this, type, name, null), continuation);
    }

    public static SensorManager getSensorManager(SensorHelper helper) {
        return helper.sensorManager;
    }

    public static void registerSensorListener(final SensorHelper helper, final SensorValueListener valueListener, final Sensor defaultSensor) {
        helper.sensorManager.registerListener(valueListener, defaultSensor, SensorManager.SENSOR_DELAY_UI);
    }
}
