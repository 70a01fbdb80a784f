/*
 * Packs many unrelated zero-argument tasks into one callable class. Each instance pairs a target
 * with an integer kind, and invoke casts the target to the type that kind expects and runs one
 * step on it. Kinds 0 and 7 and the fallback return what they build or compute, while the other
 * kinds return Unit. Kind 1 creates instances of kinds 2 and 3 and hands them to settings stores,
 * so instances nest. A target of the wrong type fails at the cast with ClassCastException.
 */
package app.startup2

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.webkit.ConsoleMessage
import android.widget.ImageView
import androidx.work.Worker
import app.billboard2.AdComponentFactory
import app.billboard2.BillboardElement
import app.billboard2.BillboardUtils
import app.billboard2.BillboardWorkSpec
import app.billboard2.CoilImageLoader
import app.billboard2.ConfigFetcher
import app.billboard2.FullScreenAdView
import app.billboard2.JsInterfaceBridge
import app.billboard2.SlidingBarDrawable
import app.billboard2.SpinnerDrawable
import app.billboard2.WebViewHost
import app.billboard2.eventBus
import app.billboard2.items
import app.billboard2.userInfo
import app.events.dispatch
import app.logging.LoadState
import app.logging.LogLevel
import app.logging.Logger
import app.logging.Tag
import app.session2.AppStateCallback
import app.session2.SessionProviderCallback
import app.session2.SessionState
import app.stream.EqualsFilter
import app.stream.EventStream
import app.subscription.Subscriptions
import app.subscription.subscribe
import ir.tapsell.mediation.sentry.SentryInitializer
import ir.tapsell.mediation.session.SessionInitializer
import session.appLifecycle
import session.backgroundEvents
import session.foregroundEvents
import session.lifecycle
import session.paused
import session.providers
import session.registry
import session.resumed
import session.sentry
import session.sessionEvents
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.Lambda
import sentry.ReportApi
import sentry.ReportScheduler
import sentry.SentryLogger

/** Shared lambda body; [kind] selects which task runs against [target]. */
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Branches share no state; the local unit is the result of every side-effect branch.
     */
    override fun invoke(): Any? {
        val unit = Unit
        when(kind) {
            0 -> {
                val factory = target as OpenHelperFactory
                val name = factory.name
                val databaseFile: File
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set. For
                // example, name a.db gives a file a.db under getNoBackupFilesDir, and its absolute
                // path is passed on instead of the bare name. requireNonNull throws if that
                // directory is null.
                if (name != null && factory.useNoBackupDirectory) {
                    databaseFile = File((Objects.requireNonNull<File>(factory.context.getNoBackupFilesDir())), name)
                    helper = DatabaseOpenHelper(factory.context, databaseFile.getAbsolutePath(), DatabaseRef(), factory.callback, factory.allowDataLossOnRecovery)
                } else {
                    // Otherwise the name is passed unchanged, null included.
                    helper = DatabaseOpenHelper(factory.context, factory.name, DatabaseRef(), factory.callback, factory.allowDataLossOnRecovery)
                }

                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                return helper
            }
            1 -> {
                val initializer = target as SentryInitializer
                val networkCourier = initializer.networkCourier
                // Builds the report API from the courier's service factory and HTTP client and
                // stores it on the courier before the log handler and scheduler are set up.
                networkCourier.reportApi = networkCourier.serviceFactory.create(
                    "https://example.com", ReportApi::class.java, networkCourier.httpClient
                )
                val sentryLogHandler = initializer.sentryLogHandler
                sentryLogHandler.applySettings()
                val logCore = sentryLogHandler.settings
                // Besides applying settings now, this gives the store a kind-2 instance that calls
                // applySettings again on the same handler when invoked.
                logCore.store.process(DispatchLambda(sentryLogHandler, 2))
                val schedulingController = initializer.schedulingController
                schedulingController.scheduleReport()
                val schedulingCore = schedulingController.settings
                // Follows the same pattern: the report is scheduled now, and a kind-3 instance
                // that repeats scheduleReport goes to the scheduler's store.
                schedulingCore.store.process(DispatchLambda(schedulingController, 3))
                return unit
            }
            2 -> {
                (target as SentryLogger).applySettings()
                return unit
            }
            3 -> {
                (target as ReportScheduler).scheduleReport()
                return unit
            }
            4 -> {
                val initializer = target as SessionInitializer
                val appState = initializer.appState
                Subscriptions.subscribe(appState.lifecycle.foregroundEvents, AppStateCallback(appState, 0))
                Subscriptions.subscribe(appState.lifecycle.backgroundEvents, AppStateCallback(appState, 1))
                val sessionProvider = initializer.sessionProvider
                val activeEvents = sessionProvider.sessionEvents
                // Each session subscription is preceded by adding an EqualsFilter to the
                // provider's sessionEvents stream. ACTIVE is paired with callback code 5 and
                // INACTIVE with code 0.
                activeEvents.operators.add(EqualsFilter(SessionState.ACTIVE))
                Subscriptions.subscribe(activeEvents, SessionProviderCallback(sessionProvider, 5))
                val inactiveEvents = sessionProvider.sessionEvents
                inactiveEvents.operators.add(EqualsFilter(SessionState.INACTIVE))
                Subscriptions.subscribe(inactiveEvents, SessionProviderCallback(sessionProvider, 0))
                val appLifecycle = sessionProvider.appLifecycle
                // Resumed and paused events each take two callbacks: codes 1 and 2 for resumed,
                // and 3 and 4 for paused.
                EventStream.observe(
                    appLifecycle.resumed,
                    SessionProviderCallback(sessionProvider, 1),
                    SessionProviderCallback(sessionProvider, 2)
                )
                EventStream.observe(
                    appLifecycle.paused,
                    SessionProviderCallback(sessionProvider, 3),
                    SessionProviderCallback(sessionProvider, 4)
                )
                val sentryDataProvider = initializer.sentryDataProvider
                val registry = sentryDataProvider.sentry.registry
                registry.providers.add(sentryDataProvider)
                return unit
            }
            5 -> {
                val fetcher = target as ConfigFetcher
                val userInfo = fetcher.userInfo
                val storedId = userInfo.settings.userId.get()
                // A zero-length stored id becomes null so it compares on equal terms with the
                // saved preference.
                val cachedId = if (storedId.length <= 0) null else storedId
                val savedId = userInfo.preferences.getString("userId", "")
                // An empty id on either side counts as no user
                if (cachedId != (if (savedId.length > 0) savedId else null)) {
                    // For example, stored u1 and saved empty give u1 against null, so USER_CHANGED
                    // is dispatched. If both are empty, the comparison is null against null and
                    // nothing is sent.
                    fetcher.eventBus.dispatch(BillboardWorkSpec.USER_CHANGED)
                }
                return unit
            }
            6 -> {
                BillboardUtils.clearPlaceholderForeground(target as ImageView)
                return unit
            }
            7 -> {
                val factory = target as AdComponentFactory
                // The factory's dependency must be a Context, or the cast fails. Each call builds
                // a new loader.
                val context = factory.dependency as Context
                return CoilImageLoader(context)
            }
            8 -> {
                (target as SpinnerDrawable).invalidateSelf()
                return unit
            }
            9 -> {
                (target as SlidingBarDrawable).invalidateSelf()
                return unit
            }
            10 -> {
                val adView = target as FullScreenAdView
                val rootLayout = adView.rootLayout
                // Nothing is bound until the root layout exists and binding() returns a value.
                if (rootLayout != null) {
                    val binding = adView.binding()
                    if (binding != null) {
                        binding.mainRenderer.bind(rootLayout, binding.mainData)
                        val overlay = binding.overlay
                        val content = binding.content
                        val overlayLayout = overlay.layout
                        // The overlay is bound only when both its layout and the content are
                        // present; otherwise only the main renderer is bound.
                        if (overlayLayout != null && content != null) {
                            val items = content.items
                            overlay.renderer.bind(overlayLayout, items)
                        }
                    }
                }
                return unit
            }
            11 -> {
                val element = target as BillboardElement
                val id = element.id
                element.listener.onClosed(id)
                return unit
            }
            12 -> {
                Logger.main.info("Billboard", "Javascript", "Webview was closed successfully.")
                // This sends the same close notification as kind 11, after first logging. Here the
                // element is reached through the bridge's host owner, which must be a
                // BillboardElement.
                val element = (target as JsInterfaceBridge).host.owner as BillboardElement
                val id = element.id
                element.listener.onClosed(id)
                return unit
            }
            13 -> {
                val logger = Logger.main
                val consoleMessage = target as ConsoleMessage
                val text = consoleMessage.message()
                val logTags = linkedSetOf(Tag("Billboard"), Tag("Javascript"))
                // For example, ERROR maps to LogLevel.ERROR and TIP to TRACE. Any level not listed
                // falls back to WARN.
                val level = when (consoleMessage.messageLevel()) {
                    ConsoleMessage.MessageLevel.TIP -> LogLevel.TRACE
                    ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                    ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
                    ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                    ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                    else -> LogLevel.WARN
                }
                // The script's source id and line number are carried as extras on the log entry.
                val details = mapOf(
                    Pair("SourceId", consoleMessage.sourceId()),
                    Pair("LineNumber", consoleMessage.lineNumber())
                )
                LoadState(logger, text, logTags, level, extras = details).report()
                return unit
            }
            14 -> {
                val host = target as WebViewHost
                // The safe calls make this a no-op when the host has no web view.
                host.webView?.setVisibility(8)
                host.webView?.invalidate()
                return unit
            }
            else -> {
                // Every unmatched kind, negatives included, treats the target as a Worker and
                // returns the result of doWork.
                return (target as Worker).doWork()
            }
        }

    }
}
