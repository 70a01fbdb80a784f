package core

import app.core.CoreComponent
import app.core2.PrefsHolder
import app.core2.TaskExecutors
import ir.tapsell.mediation.core.moshi.MoshiFactory
import time.Duration
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

typealias CoreComponent = app.core.CoreComponent

/** The SDK request executor. */
typealias CacheFlusher = app.core2.Dispatcher2

/** A named single-purpose executor (e.g. "progress-scheduler"). */
typealias NamedScheduler = TaskExecutors

/** Runs [action] once after [delay]; a repeating caller schedules the next run from the action. */
fun TaskExecutors.scheduleEvery(delay: Duration, action: () -> Unit): ScheduledFuture<*> =
    schedule(Runnable(action), delay.toMillis(), TimeUnit.MILLISECONDS)

fun CoreComponent.moshi(): MoshiFactory = provideMoshi()

/** The settings store that persisted task data (e.g. the billboard event store) is kept in. */
fun CoreComponent.taskRunner(): PrefsHolder = provideSettings()
