/*
 * Collects accelerometer and magnetometer readings until both are present, then turns them into an
 * azimuth in degrees and resumes the waiting coroutine once, with null if no rotation matrix can
 * be built.
 */
package io.elbevia.sdk.core.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class HeadingSensorListener(
    private val resumedFlag: Ref.BooleanRef,
    private val gravityValues: Ref.ObjectRef<FloatArray?>,
    private val geomagneticValues: Ref.ObjectRef<FloatArray?>,
    private val continuation: CancellableContinuation<Double?>,
    private val sensorHolder: SensorHelper
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
        // Events can still arrive after resuming and before unregistering takes effect; the flag
        // stops a second resume.
        if (resumedFlag.element || event == null) return
        when (event.sensor.type) {
            // Copies keep the stored reading from changing with later events.
            Sensor.TYPE_ACCELEROMETER -> gravityValues.element = event.values.copyOf()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagneticValues.element = event.values.copyOf()
        }
        // Compute heading only if both accelerometer and magnetometer data are available
        val gravity = gravityValues.element
        val geomagnetic = geomagneticValues.element
        if (gravity != null && geomagnetic != null) {
            val rotationMatrix = FloatArray(9)
            val orientation = FloatArray(3)
            if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                SensorManager.getOrientation(rotationMatrix, orientation)
                // Azimuth comes in radians from -π to π; a negative result is shifted into 0 to
                // 360, e.g. -π/2 gives -90, then 270.
                var azimuth = orientation[0] * 180 / Math.PI
                if (azimuth < 0) azimuth += 360
                resumedFlag.element = true
                continuation.resume(azimuth)
            } else {
                WTLogger.Companion.instance.logWarning("Failed to compute rotation matrix.")
                resumedFlag.element = true
                continuation.resume(null)
            }
            // Unregisters in both branches, so the first pair of readings always ends the wait.
            sensorHolder.sensorManager.unregisterListener(this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not implemented
    }
}
