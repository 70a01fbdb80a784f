package app.events

import app.context.ContextHolder
import scheduler.TaskSpec

/** Runs the task [spec] describes through the SDK's task scheduler. */
fun ContextHolder.dispatch(spec: TaskSpec) = schedule(spec)
