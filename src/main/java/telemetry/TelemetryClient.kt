package telemetry

import android.content.Context
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLogging
import com.google.android.gms.common.internal.TelemetryLoggingClient
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.tasks.Task

/**
 * Play services telemetry logging client for one API's options; Play services builds it over its
 * own telemetry API with the default settings.
 */
class TelemetryClient(
    context: Context,
    val api: Any?,
    val options: TelemetryLoggingOptions,
    val settings: GoogleApi.Settings,
) {
    private val client: TelemetryLoggingClient = TelemetryLogging.getClient(context, options)

    fun log(data: TelemetryData): Task<Void> = client.log(data)

    companion object {
        /** Play services' telemetry API, which TelemetryLogging picks itself. */
        @JvmField
        val defaultApi: Any? = null
    }
}
