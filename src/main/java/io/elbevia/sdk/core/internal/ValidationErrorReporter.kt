package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.utils.utils.WTParametersValidationException

/**
 * Turns a [WTParametersValidationException] into a `validation_error` telemetry log, so it can be seen *which* rule
 * fired and against which field/key. The [WTParametersValidationException] itself is not changed.
 */
internal object ValidationErrorReporter {

    /**
     * Reports a validation failure. [subject] is the event/screen name. It is attached as a separate `subject` map,
     * and only when the failed field is not the name itself.
     */
    fun reportValidationError(functionName: String, error: WTParametersValidationException, value: String? = null) {
        logValidationError(functionName, error, value)
    }

    private fun logValidationError(api: String, error: WTParametersValidationException, subject: String?) {

        val detail = error.detail
        val field = if (detail?.field == "name") { if (api == "trackEvent") "event_name" else "screen_name" } else detail?.field

        val subjectMap = if (subject != null && detail?.field != "name") {
            mapOf(if (api == "trackEvent") "event_name" to subject else "screen_name" to subject)
        } else {
            null
        }

        if(!TelemetryLogger.isEnabled()) return

        TelemetryLogger.log("validation_error", mapOf(
            "api" to api,
            "rule" to (detail?.rule ?: "unknown"),
            "field" to field,
            "key" to detail?.key,
            "limit" to detail?.limit,
            "actual_length" to detail?.actualLength,
            "matched" to detail?.matched,
            // For value_invalid_chars the message is rebuilt from the key, so the rejected value itself is not logged.
            "message" to if (detail?.rule == "value_invalid_chars") {
                "Value of \"${detail?.key ?: "?"}\" has characters the SDK rejects"
            } else {
                error.message
            },
            "subject" to subjectMap
        ))
    }
}
