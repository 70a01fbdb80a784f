package metrics

import com.google.android.gms.common.internal.TelemetryLoggingOptions

typealias MethodCall = com.google.android.gms.common.internal.MethodInvocation

typealias TelemetryBatch = com.google.android.gms.common.internal.TelemetryData

/** Telemetry logging options for the named API (e.g. "measurement:api"). */
fun TelemetryOptions(api: String): TelemetryLoggingOptions = TelemetryLoggingOptions.builder().setApi(api).build()
