package session

import app.core2.ComponentRegistry2
import app.stream.FilteredEvents
import app.session2.ServiceList
import ir.tapsell.mediation.sentry.SentryHub
import scheduler.HeartbeatScheduler
import sentry.SentryOptions

/** The activity relay of the registered session component. */
private fun sessionLifecycle(): AppLifecycle =
    ComponentRegistry2.requireInstance(ServiceList::class.java).lifecycleTracker.get()

/** The foreground relay (true on an activity resume, false on a pause); a new filterable view on each read. */
val SessionProvider.sessionEvents: FilteredEvents<Boolean>
    get() = FilteredEvents(foregroundRelay)

val AppState.lifecycle: AppLifecycle
    get() = sessionLifecycle()

val SessionProvider.appLifecycle: AppLifecycle
    get() = sessionLifecycle()

/** Names of resumed activities: the app is in the foreground. */
val AppLifecycle.foregroundEvents: HeartbeatScheduler<String>
    get() = activityResumed

/** Names of paused activities: the app may be going to the background. */
val AppLifecycle.backgroundEvents: HeartbeatScheduler<String>
    get() = activityPaused

val AppLifecycle.resumed: HeartbeatScheduler<String>
    get() = activityResumed

val AppLifecycle.paused: HeartbeatScheduler<String>
    get() = activityPaused

val SentryDataProvider.sentry: SentryHub
    get() = sentryHub

/** The report data sources of the hub. */
val SentryHub.registry: SentryOptions
    get() = options

val SentryOptions.providers
    get() = statsProviders
