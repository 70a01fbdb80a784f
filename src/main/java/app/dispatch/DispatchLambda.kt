package app.dispatch

import android.content.Context
import android.view.View
import androidx.room.y_2
import androidx.work.WorkRequest
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.adrequest.AdRequestHandler
import app.adrequest.AdRequestInfo
import app.adrequest.ResultStore
import ads.AdType
import ads.AdListener
import app.billboard2.BillboardJsBridge2
import app.billboard2.BillboardLogAction
import app.billboard2.ViewRegistry
import app.context.ContextHolder
import app.core.ApiBridge
import app.core.DatabaseTask
import app.core.WorkTask
import app.core2.RequestHelper
import app.datastore.KeyHolder
import app.dispatchers.RequestDispatcher
import app.events.DeferredImpl
import app.events.PendingValue
import ad.report.FailedAdInfo
import app.logging.LoadCallback
import app.logging.LoadState
import app.logging.Logger
import app.logging.Tag
import app.mediation.AdNetworkConfigRepository
import app.mediation.AppsQueryProvider
import app.mediation.InitializationLambda
import app.mediation.RemoveItemAction
import app.mediation.RequestContext
import app.mediation.RequestResult
import app.observe.StreamUtils
import app.packages.PackageLookup
import app.pool.PoolHolder
import app.pool.PoolItem
import app.task.TaskStatus
import time.Duration
import impression.ImpressionReporter
import app.work.MigrationTask
import billboard.AdElement
import billboard.AppearanceState
import com.google.android.gms.internal.measurement.a5_2
import data.provider.DataProvider
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.Report
import tapsell.air.TapsellContext
import tapsell.air.LoadFailureNotifier
import tapsell.air.LoadedAd
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Holds two untyped objects and a case number; invoke runs the branch chosen by caseId and casts
 * primary and secondary to the types that branch needs, so a wrong pairing fails with
 * ClassCastException at call time, and any caseId outside 0 to 28 runs the final else branch.
 */
class DispatchLambda(
    val primary: Any?,
    val caseId: Int,
    val secondary: Any?,
) : () -> Any? {

    // Same as the primary constructor, with the two objects passed in swapped order.
    constructor(secondary: Any?, caseId: Int, primary: Any?, swapped: Boolean) : this(primary, caseId, secondary)

    /**
     * Cases 13, 15 and 16 return their result directly and case 18 returns a map or null; every
     * other branch falls through to the Unit return at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            // Builds one warning entry tagged Clock, with primary as the error and secondary
            // stored under the host key; paused is set before report is called.
            0 -> {
                val entry = Logger.instance.newWarnEntry()
                entry.name = "Synchronization was failed"
                entry.tags = entry.tags + Tag("Clock")
                entry.error = primary as Throwable
                entry.putExtra(secondary as String, "host")
                entry.paused = true
                entry.report()
            }
            1 -> {
                val component = primary as DataProvider
                // Both sides are compared as nullable strings, so two nulls count as a match; the
                // stored extra must be a DispatchLambda or null, and only a match runs it.
                if (component.data as String? == secondary as String?) {
                    (component.extra as DispatchLambda?)?.invoke()
                }
            }
            2 -> {
                val context = (primary as ContextHolder).context
                // The builder is built on each invoke, so invoking this case twice enqueues two
                // separate requests.
                WorkManagerImpl.getInstance(context).enqueue((secondary as WorkRequest.Builder<*, *>).build())
            }
            3 -> {
                val pool = (primary as PoolHolder).pool
                val item = secondary as PoolItem
                // The removal and the empty check happen under the pool's lock, so no other holder
                // of that lock can add an item between them; release runs only when this call
                // actually removed the item and left the pool empty, and removing an absent item
                // does nothing.
                synchronized(pool.lock) {
                    if (pool.items.remove(item) && pool.items.isEmpty()) {
                        pool.release()
                    }
                }
            }
            4 -> {
                val manager = secondary as Logger
                val fig = primary as LoadState
                val prefix = fig.message
                val newState = fig.timestamp
                // Entries missing either the message or the timestamp are dropped without being
                // recorded.
                if (prefix != null && newState != null) {
                    val levelList = manager.fields
                    val map = manager.tagLevels
                    if (prefix !in levelList) levelList[prefix] = ArrayList()
                    levelList[prefix]?.plusAssign(fig)
                    // Only the first entry for a message creates a deferred, scheduled after the
                    // timestamp in milliseconds and subscribed with a LoadCallback; for example
                    // two entries with message x and timestamp 500 leave a list of both, one
                    // deferred created by the first, and a reset(true) for each.
                    if (prefix !in map) {
                        val deferred = DeferredImpl<Boolean>().also { it.schedule(Duration(newState, TimeUnit.MILLISECONDS)) }
                        StreamUtils.subscribe(deferred, LoadCallback(manager, 0, prefix, fig))
                        map[prefix] = deferred
                    }
                    map[prefix]?.reset(true)
                }
            }
            5 -> {
                val tracker = primary as ImpressionReporter
                val message = (secondary as FailedAdInfo).message
                (tracker as y_2).u(message)
            }
            6 -> {
                val tracker = primary as ImpressionReporter
                val status = secondary as TaskStatus
                (tracker as y_2).t(status)
            }
            // HashSet.remove on a key that is not present returns false and changes nothing.
            7 -> {
                ((primary as AdRequestHandler).inflightMetadata as HashSet<String>).remove(
                    secondary as String,
                )
            }
            8 -> {
                val reportsLocation = (primary as ResultStore).reportsLocation
                a5_2.f(secondary as String, reportsLocation).notify(true)
            }
            9 -> {
                // Only interstitial requests report the UNKNOWN status; other ad types do nothing
                // here.
                if ((primary as AdRequestInfo).adType == AdType.INTERSTITIAL) {
                    (secondary as ImpressionReporter as y_2).t(
                        TaskStatus.UNKNOWN,
                    )
                }
            }
            10 -> {
                val tracker = primary as ImpressionReporter
                val message = secondary as String
                (tracker as y_2).u(message)
            }
            11 -> {
                val factories = primary as WorkManagerImpl
                val database = factories.workDatabase
                val id = secondary as UUID
                // The WorkTask with case 23 runs inside a transaction, and scheduling follows
                // after runInTransaction returns, so the schedulers run once the transaction has
                // finished.
                database.runInTransaction(WorkTask(factories, 23, id))
                Schedulers.schedule(
                    factories.configuration,
                    factories.workDatabase,
                    factories.schedulers,
                )
            }
            12 -> {
                val name = secondary as String
                val factories = primary as WorkManagerImpl
                val database = factories.workDatabase
                // Same order as case 11: the DatabaseTask with case 13 for the given name runs in
                // a transaction before the schedulers are run.
                database.runInTransaction(DatabaseTask(database, 13, name, factories))
                Schedulers.schedule(
                    factories.configuration,
                    database,
                    factories.schedulers,
                )
            }
            13 -> {
                // Hands the WorkDatabase to the migration task and returns whatever it produces.
                return (primary as MigrationTask).invoke(secondary as WorkDatabase)
            }
            14 -> {
                val component = primary as PendingValue<Any>
                val pendingValue = component.pendingValue
                // With nothing pending, the provider's data is cleared; otherwise the value goes
                // to the priority predicate and is then cleared, so each pending value is used
                // once.
                if (pendingValue == null) (secondary as DataProvider).data = null
                else {
                    component.priority.predicate.invoke(
                        pendingValue,
                    )
                    component.pendingValue = null
                }
            }
            15 -> {
                // Mode 0 is Context.MODE_PRIVATE, and secondary supplies the preferences file
                // name.
                return (primary as Context).getSharedPreferences(
                    secondary as String,
                    0,
                )
            }
            16 -> {
                // The path sits under the application's files directory; for a key named settings
                // it is filesDir/datastore/settings.preferences_pb.
                return File((primary as Context).applicationContext.filesDir, "datastore/${(secondary as KeyHolder).name}.preferences_pb")
            }
            17 -> {
                val caches = (primary as RequestContext).caches
                val task = InitializationLambda(secondary as ApiBridge, 1)
                // Queues an InitializationLambda with case 1, built around the given ApiBridge, on
                // the request cache instead of running it now.
                caches.requestCache.add(task)
            }
            18 -> {
                val packageLookup = (primary as AppsQueryProvider).packageLookup
                // Each of the six package names maps to true when the lookup finds it and to false
                // otherwise.
                val installedApps = buildMap {
                    listOf("com.android.vending", "com.farsitel.bazaar", "ir.mservices.market", "ir.divar", "cab.snapp.passenger", "com.dotin.wepod").forEach {
                        put(it, packageLookup.find(it) != null)
                    }
                }
                val adNetworkConfigRepository: y_2 = secondary as y_2
                // The map is returned only when the lookup is not disabled and the o call for
                // appsQueryEnabled, with default true, returns true; otherwise the result is null.
                val enabled = !PackageLookup.isDisabled(packageLookup)
                // Both checks always run; the package lookups above also always run.
                return if (enabled and adNetworkConfigRepository.o("appsQueryEnabled", true)) installedApps else null
            }
            19 -> {
                Logger.instance.debugWithTags(
                    "Mediator",
                    "Report",
                    "Reports were successfully sent.",
                    "Count" to (primary as List<Report>).groupBy { report ->
                        report.javaClass.kotlin.simpleName
                    }.mapValues { it.value.count() },
                )
                (secondary as RemoveItemAction).invoke()
            }
            20 -> (primary as AdListener).notifyAdShown(
                secondary as String,
            )
            21 -> (primary as AdListener).notifyAdClosed(
                secondary as TaskStatus,
            )
            22 -> {
                val notifier = primary as LoadFailureNotifier
                val adId = (secondary as AdFillInfo).requestId
                // A disposed extension gets neither a success nor a failure event.
                if (!notifier.extension.disposed) {
                    // The ID counts as valid only when something other than characters at or below
                    // a space remains after trimming, so null, empty or all-blank IDs take the
                    // failure path with INVALID_AD_ID.
                    if (adId != null && adId.trim { it <= ' ' }.isNotEmpty()) {
                        // The loaded ad is stored before the success event goes out, so handlers
                        // of adLoaded can already find it by ID.
                        notifier.extension.loadedAds[adId] = LoadedAd(notifier.format, notifier.zoneId, adId)
                        notifier.extension.dispatchSuccess("adLoaded", notifier.requestId, notifier.format, notifier.zoneId, adId, null)
                    } else {
                        notifier.extension.dispatchEvent(
                            "adLoadFailed", notifier.requestId, notifier.format, notifier.zoneId, "", "INVALID_AD_ID",
                            "Tapsell returned an empty ad ID.", "request" + TapsellContext.capitalize(notifier.format) + "Ad",
                        )
                    }
                }
            }
            23 -> {
                (primary as LoadFailureNotifier).onLoadFailed(
                    (secondary as RequestResult).adNetworkErrors.toString(),
                )
            }
            24 -> (primary as RequestDispatcher).dispatchRequest(
                secondary as y_2,
            )
            25 -> {
                val element = primary as AdElement
                // The state changes to APPEARED before the showable check, so it is updated even
                // when the view stays hidden.
                element.updateState(AppearanceState.APPEARED)
                if (element.isShowable(secondary as Context)) {
                    element.view?.visibility = View.VISIBLE
                }
            }
            26 -> {
                (primary as ViewRegistry).entries.remove(
                    secondary as String,
                )
            }
            27 -> {
                Logger.instance.trace(
                    "Billboard",
                    "Webview ad element was clicked.",
                    "ElementId" to (secondary as String),
                    "OnClick" to (primary as String),
                )
            }
            28 -> {
                // The log action is handed to executeAsync before the callbacks run with the same
                // key, so the callbacks do not wait for it.
                val uniqueKey = secondary as String
                RequestHelper.executeAsync(
                    BillboardLogAction(uniqueKey, 0),
                )
                (primary as BillboardJsBridge2).callbacks.invoke(uniqueKey)
            }
            else -> {
                // Logs how many callback reports were in the list, then runs the removal action,
                // the same order as case 19.
                Logger.instance.debugWithTags(
                    "Billboard",
                    "Callback",
                    "Callback reports were successfully sent.",
                    "Count" to (primary as List<*>).count(),
                )
                (secondary as RemoveItemAction).invoke()
            }
        }
        // Shared result for every branch that does not return its own value.
        return Unit
    }
}
