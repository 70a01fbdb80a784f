package sentry

import android.os.Build
import androidx.room.c_2
import app.logging.LogLevel
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.ContextModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.ModulesModel
import ir.tapsell.mediation.sentry.model.SentryEventModel.TagsModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The SDK version the reports name as their release. */
private const val SDK_VERSION = "1.4.0-alpha03"

/** Setting that gives the address error reports are posted to, where the endpoint is blank. */
private const val SERVER_SETTING = "sentry.server"

/**
 * Sends one event: the message at [level], [tags] as its extra data and [throwable]'s stack as its
 * exception. The envelope is posted by the courier's send body (c_2 kind 3); the Sentry DSN and
 * endpoint are not known, so both stay blank: it goes to the address of the setting
 * [SERVER_SETTING], or else to the report service's base URL.
 */
suspend fun NetworkCourier.send(message: String?, level: LogLevel, tags: Map<*, *>?, throwable: Throwable?): Result<Unit> {
    val levelName = level.name.lowercase(Locale.US)
    val event = SentryEventModel(
        "java",
        levelName,
        SDK_VERSION,
        TagsModel(Build.BRAND, "", "android", null, null, levelName, "Android " + Build.VERSION.RELEASE),
        message,
        ModulesModel(SDK_VERSION),
        ContextModel(
            null,
            ContextModel.OsModel("Android", Build.VERSION.RELEASE, Build.VERSION.SDK_INT, null),
            ContextModel.DeviceModel(
                Build.BRAND, Build.MODEL, Build.DEVICE, Build.SUPPORTED_ABIS.firstOrNull(), Build.MANUFACTURER,
                null, null, null, null, Build.FINGERPRINT.contains("generic"), null, null, null,
            ),
            null,
        ),
        tags.orEmpty().entries.associate { it.key.toString() to it.value },
        throwable?.let { exceptionOf(it) },
    )
    val sentAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
    val header1 = Header1Model(UUID.randomUUID().toString().replace("-", ""), sentAt, "")
    val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        c_2(this, System.getProperty(SERVER_SETTING, ""), header1, Header2Model(), event, continuation as Continuation<Any?>, 3).invokeSuspend(Unit)
    }
    return outcome as Result<Unit>
}

private fun exceptionOf(throwable: Throwable): ExceptionModel =
    ExceptionModel(
        listOf(
            ExceptionModel.Item(
                throwable.javaClass.simpleName,
                throwable.message,
                throwable.javaClass.`package`?.name,
                ExceptionModel.Item.StackTraceModel(
                    throwable.stackTrace.reversed().map {
                        ExceptionModel.Item.StackTraceModel.FrameModel(
                            it.fileName,
                            it.className,
                            it.className.startsWith("ir.tapsell"),
                            it.methodName,
                            it.lineNumber,
                        )
                    }
                ),
            )
        )
    )
