package app.core2

/** The SDK's scheduled executor. */
typealias Store = TaskExecutors
