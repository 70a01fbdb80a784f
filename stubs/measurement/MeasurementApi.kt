// Stand-in for the privacy sandbox measurement API (not served, no ad services on this device):
// registered attribution sources are only kept.
package measurement

import android.net.Uri
import kotlin.coroutines.Continuation

class MeasurementApi(val manager: MeasurementManager = MeasurementManager())

class MeasurementManager {
    val registeredSources = ArrayList<Uri>()

    fun register(uri: Uri, continuation: Continuation<*>): Any? {
        synchronized(registeredSources) {
            registeredSources.add(uri)
        }
        return Unit
    }
}
