/*
 * Short names for an untyped Callable and WorkManager's stored work specification.
 */
package tasks

typealias ResultCallable = java.util.concurrent.Callable<Any?>

typealias WorkRecord = androidx.work.impl.model.WorkSpec
