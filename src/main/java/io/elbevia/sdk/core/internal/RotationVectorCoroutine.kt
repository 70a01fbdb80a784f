/*
 * Suspends until one rotation-vector event is turned into MotionData, returning null when the
 * device has no rotation vector sensor. A RotationVectorListener resumes the coroutine and
 * unregisters itself; cancellation unregisters it instead.
 */
package io.elbevia.sdk.core.internal

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SensorHelper.rotationVectorCoroutine(): MotionData? = suspendCancellableCoroutine { continuation ->
        val sensor = this@rotationVectorCoroutine.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (sensor == null) {
            WTLogger.Companion.instance.logWarning("Rotation Vector Sensor is not available.")
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // Shared with the listener so only the first event resumes the coroutine.
        val resumedFlag = Ref.BooleanRef()
        val listener = RotationVectorListener(resumedFlag, continuation, this)
        this@rotationVectorCoroutine.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        continuation.invokeOnCancellation {
            this@rotationVectorCoroutine.sensorManager.unregisterListener(listener)
        }
    }
