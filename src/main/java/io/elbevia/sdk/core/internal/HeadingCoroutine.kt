/*
 * Suspends until one compass heading in degrees is read from the accelerometer and magnetometer,
 * or returns null at once when either sensor is missing. The coroutine shares the latest readings
 * and a resumed flag with a HeadingSensorListener through Ref holders, and registers that listener
 * on both sensors. The listener then resumes the coroutine and unregisters itself; cancellation
 * unregisters it instead.
 */
package io.elbevia.sdk.core.internal

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SensorHelper.headingCoroutine(): Double? = suspendCancellableCoroutine { continuation ->
        val magnetometerSensor = this@headingCoroutine.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val accelerometerSensor = this@headingCoroutine.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometerSensor == null || magnetometerSensor == null) {
            WTLogger.Companion.instance.logWarning("Required sensors for heading are not available.")
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // Both listener callbacks write into these holders, so a heading needs at least one event
        // from each sensor.
        val gravityValues = Ref.ObjectRef<FloatArray?>()
        val geomagneticValues = Ref.ObjectRef<FloatArray?>()
        val resumedFlag = Ref.BooleanRef()
        val listener = HeadingSensorListener(
            resumedFlag = resumedFlag,
            gravityValues = gravityValues,
            geomagneticValues = geomagneticValues,
            continuation = continuation,
            sensorHolder = this
        )
        this@headingCoroutine.sensorManager.apply {
            registerListener(listener, magnetometerSensor, SensorManager.SENSOR_DELAY_UI)
            registerListener(listener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        }
        continuation.invokeOnCancellation {
            this@headingCoroutine.sensorManager.unregisterListener(listener)
        }
    }
