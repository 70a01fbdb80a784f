package task

typealias TaskResult = taskresult.TaskResult

/** Schedules the SDK's WorkManager tasks. */
typealias TaskScheduler = app.context.ContextHolder
