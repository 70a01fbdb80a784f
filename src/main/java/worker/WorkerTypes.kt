/*
 * Short names for WorkManager's ListenableWorker, its Logger and its Result type.
 */
package worker

typealias BaseWorker = androidx.work.ListenableWorker

typealias WorkLogger = androidx.work.Logger

typealias WorkResult = androidx.work.ListenableWorker.Result
