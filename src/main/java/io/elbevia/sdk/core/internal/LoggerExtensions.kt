package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTLogLevel

fun WTLogger.logError(message: String, tag: String = "ElbeVia", throwable: Throwable? = null, silent: Boolean = false) =
    WTLogger.logError(this, message, tag, throwable, silent, 0)

fun WTLogger.logWarning(message: String, tag: String = "ElbeVia", silent: Boolean = false) =
    WTLogger.logWarning(this, message, tag, silent, 0)

fun WTLogger.logInfo(message: String) = WTLogger.logInfo(this, message)

fun WTLogger.logDebug(message: String, tag: String = "ElbeVia", silent: Boolean = false) =
    WTLogger.logDebug(this, message, tag, silent, 0)

fun WTLogger.debug(title: String, notify: Boolean = false) =
    WTLogger.log(this, WTLogLevel.DEBUG, "ElbeVia", title, null, false, 0)

fun WTLogger.info(title: String, force: Boolean = false) =
    WTLogger.log(this, WTLogLevel.INFO, "ElbeVia", title, null, false, 0)

fun WTLogger.warning(title: String, force: Boolean = false) =
    WTLogger.log(this, WTLogLevel.WARNING, "ElbeVia", title, null, false, 0)

fun WTLogger.warn(title: String, notify: Boolean = false) = warning(title)

fun WTLogger.error(title: String, throwable: Throwable? = null, exception: Throwable? = throwable, force: Boolean = false) =
    WTLogger.log(this, WTLogLevel.ERROR, "ElbeVia", title, exception, false, 0)

var WTLogger.logLevel: WTLogLevel
    get() = level
    set(value) {
        level = value
    }
