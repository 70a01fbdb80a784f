package io.elbevia.sdk.core.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until one sensor event with non-zero coordinates arrives or the
 * collecting coroutine is cancelled.
 */
internal suspend fun SensorHelper.readSensorJob(sensorType: Int, sensorName: String): MotionData? =
    suspendCancellableCoroutine { cont ->
        val sensor = sensorManager.getDefaultSensor(sensorType)
        // A missing sensor resolves to null at once instead of suspending with no listener.
        if (sensor == null) {
            WTLogger.Companion.instance.logWarning("$sensorName Sensor is not available.")
            cont.resume(null)
            return@suspendCancellableCoroutine
        }

        // Events already dispatched after the first delivery are ignored through this flag. A
        // second resume would throw IllegalStateException.
        var delivered = false
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                if (delivered || event == null) return
                // Reads three axes, so the sensor must report at least three values.
                val data = MotionData(
                    event.values[0].toDouble(),
                    event.values[1].toDouble(),
                    event.values[2].toDouble(),
                )
                // Empty readings don't resume the collector; it keeps waiting
                // for the next event.
                if (MotionData.format(abs(data.xValue)) != "0.00" ||
                    MotionData.format(abs(data.yValue)) != "0.00" ||
                    MotionData.format(abs(data.zValue)) != "0.00"
                ) {
                    delivered = true
                    cont.resume(data)
                    // After the first delivered reading nothing more is received, so each call
                    // yields at most one reading.
                    sensorManager.unregisterListener(this)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        SensorHelper.registerSensorListener(this, listener, sensor)

        // Withdraw the registration if the coroutine is cancelled before a
        // matching event arrives.
        cont.invokeOnCancellation {
            sensorManager.unregisterListener(listener)
        }
    }
