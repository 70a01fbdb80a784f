package ir.tapsell.mediation.sentry

import android.content.Context
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.RequestHelper
import app.startup.Component
import app.startup2.DispatchLambda
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import sentry.LogStore
import sentry.NetworkCourier
import sentry.ReportScheduler
import sentry.SentryConfig
import sentry.SentryLogger
import sentry.SentryModule

/**
 * Starts the SDK's error reporting: registers the Sentry component, then (off the calling thread)
 * creates the report API, starts forwarding log events and schedules the periodic report.
 */
@Suppress("unused")
class SentryInitializer : Component() {

    lateinit var networkCourier: NetworkCourier
    lateinit var sentryLogHandler: SentryLogger
    lateinit var schedulingController: ReportScheduler

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {
        val core = ComponentRegistry2.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component " + "Core")
        val sentry = SentryModule(core)
        networkCourier = sentry.reporter.get() as NetworkCourier
        sentryLogHandler = SentryLogger(
            sentry.sentryBuilder.get() as SentryConfig,
            core.provideEventSender(),
            sentry.defaultSettings.get() as LogStore
        )
        schedulingController = sentry.logger.get() as ReportScheduler
        ComponentRegistry2.registerService("Sentry", SentryModule::class.java, sentry)
        RequestHelper.executeAsync(DispatchLambda(this, 1))
    }
}
