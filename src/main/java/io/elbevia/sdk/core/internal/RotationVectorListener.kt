/*
 * Converts the first rotation-vector event into orientation angles and resumes the waiting
 * coroutine with them, ignoring later events.
 */
package io.elbevia.sdk.core.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class RotationVectorListener(
    private val resumedFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<MotionData?>,
    private val sensorHolder: SensorHelper
) : SensorEventListener{
    override fun onSensorChanged(event: SensorEvent?) {
        if (!resumedFlag.element && event != null) {
            // Set before resuming so an event delivered before unregistering takes effect is
            // ignored.
            resumedFlag.element = true
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values.copyOf())
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2;
            // MotionData receives them as pitch, roll, azimuth.
            continuation.resume(
                MotionData(
                    orientation[1].toDouble(),
                    orientation[2].toDouble(),
                    orientation[0].toDouble()
                )
            )
            sensorHolder.sensorManager.unregisterListener(this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not implemented
    }
}
