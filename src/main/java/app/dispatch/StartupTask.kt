package app.dispatch

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.y_2
import app.mediation.AdapterInitializerImpl
import app.mediation.AdNetworksConfigSpec
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.mediation.NetworkChecker
import tapsell.air.LoadFailureNotifier
import app.core2.ConfigFetchScheduler
import app.core2.UserIdTaskSpec
import ir.tapsell.mediation.core.CoreInitializer
import app.events.LifecycleRegistry
import app.mediation.MediatorModule
import app.mediation.ReportPosterSpec
import app.mediator.Mediator
import ir.tapsell.mediation.report.ReportRepository

/**
 * Runs the body chosen by kind, casting owner to the type that kind expects.
 */
class StartupTask(
    val owner: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                // The statement a shared query keeps for reuse, compiled from its text.
                val statement = owner as y_2
                return (statement.a as RoomDatabase).compileStatement(statement.m())
            }
            20, 26 -> {
                // The connectivity service a NetworkChecker reads its network type from.
                return (owner as NetworkChecker).context.getSystemService(Context.CONNECTIVITY_SERVICE)
            }
            25 -> (owner as LoadFailureNotifier).onLoadFailed("The application is not active.")
            10 -> {
                // After the core is registered: check WorkManager, fetch the SDK config once now and
                // periodically as the config asks, and fetch a user id while none is stored.
                val core = owner as CoreInitializer
                core.workerManagerInitChecker.check()
                val record = core.tapsellConfigProvider
                record.taskScheduler.schedule(UserIdTaskSpec.CONFIG_TASK)
                ConfigFetchScheduler(0, record).invoke()
                if (core.userIdProvider.userInfoStore.userId.isEmpty()) {
                    record.taskScheduler.schedule(UserIdTaskSpec.USER_ID_TASK)
                }
            }
            19 -> {
                // After the mediator is registered: fetch the enabled ad networks' config, whose
                // arrival completes the initialization.
                ComponentRegistry2.requireInstance(CoreComponent::class.java).provideEventSender().schedule(AdNetworksConfigSpec)
                // The show side is built now, so the ads filled from here on are kept for showing.
                (owner as ir.tapsell.mediation.MediatorInitializer).reportManager.get()
                // Kept reports are posted as they come, and those left from an earlier run now.
                val reports = (ComponentRegistry2.requireInstance(Mediator::class.java) as MediatorModule).mediatorProvider.get() as ReportRepository
                LifecycleRegistry.subscribe(reports.changeSignal) { reports.scheduler.scheduleOnce(ReportPosterSpec) }
                if (reports.pendingReports.isNotEmpty()) reports.scheduler.scheduleOnce(ReportPosterSpec)
            }
            // The NTP hosts: none is named, so the clock keeps the device time.
            2 -> return emptyList<String>()
            29 -> (owner as AdapterInitializerImpl).reportFailure("Initialization timed out.")
        }
        return Unit
    }
}
