/*
 * Unregisters the rotation listener from the holder's sensor manager when invoked, ignoring any
 * throwable passed in.
 */
package io.elbevia.sdk.core.internal

class UnregisterSensorListener(
    private val holder: SensorHelper,
    private val listener: RotationVectorListener
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        holder.sensorManager.unregisterListener(listener)
    }
}
