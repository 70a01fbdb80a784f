package ir.tapsell.mediation.sentry

typealias CrashReporter = sentry.SentryModule
