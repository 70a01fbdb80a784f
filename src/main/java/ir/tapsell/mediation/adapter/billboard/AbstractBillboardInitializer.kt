/*
 * Builds the Tapsell billboard component for the mediator and then starts its background work.
 * buildComponent creates AppComponents from the registered core and a new OnboardAdsHolder, copies
 * nine of its services into a private BillboardHolder, and registers AppComponents under
 * "Billboard". initialize later reads those stored services to schedule config fetching, set
 * debounce delays and subscribe event handlers, so buildComponent has to run before initialize.
 * Subclasses only provide the AdapterRegistry that is reported as the success result.
 */
package ir.tapsell.mediation.adapter.billboard

import android.content.Context
import adapters.AdapterRegistry
import app.billboard.BillboardComponent
import app.billboard.BillboardComponentImpl
import ads.OnboardAdsHolder
import app.billboard2.AdDrawerCallback
import app.billboard2.AppComponents
import app.billboard2.BillboardUtils
import app.billboard2.BillboardWorkSpec
import app.billboard2.EventRequestTask
import app.billboard2.JsonSetup
import app.billboard2.RewardCallback
import app.callbacks.ConfigCallback
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.ConfigTaskSpec
import app.core2.ConfigUpdateNotifier
import app.core2.addListener
import app.core2.ServiceModule
import app.dispatch.CallbackWrapper
import app.events.LifecycleRegistry
import adapter.InitListener
import app.mediation.AdNetworkInitializerBase
import app.mediator.Mediator
import app.session.SessionComponent
import app.tasks.ContextHolder
import zalbero.TapsellHelper
import ir.tapsell.mediation.adnetwork.AdNetworks
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.BillboardHolder
import ir.tapsell.mediation.billboard.ad.event.ClickReporter
import ir.tapsell.mediation.billboard.ad.event.ClosureReporter
import ir.tapsell.mediation.billboard.ad.event.FailureReporter
import ir.tapsell.mediation.billboard.ad.event.ImpressionReporter
import sentry.SentryModule

/**
 * The component type and the ad network are fixed as final, so a subclass cannot change them.
 */
abstract class AbstractBillboardInitializer : AdapterInitializer<BillboardComponent>() {
    final override val componentType: Class<BillboardComponent> = BillboardComponent::class.java
    final override val adNetwork: AdNetworks.AdNetwork = AdNetworks.AdNetwork.Tapsell
    /**
     * This holder is shared state between the two lifecycle methods: buildComponent fills it and
     * initialize consumes it.
     */
    private val billboardState: BillboardHolder = BillboardHolder()

    /**
     * Called once per initialize, after all wiring is done, and handed to the listener's
     * reportSuccess.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry

    final override fun buildComponent(core: CoreComponent, mediator: Mediator): BillboardComponent {
        ComponentRegistry2.getInstance(SentryModule::class.java)
        // getInstance is used here, not findInstance, so a missing SessionComponent is left for
        // the registry to handle.
        val sessionComponent = ComponentRegistry2.getInstance(SessionComponent::class.java)
        // Requires core to be a ServiceModule. Any other CoreComponent throws
        // ClassCastException here.
        val moshi = (core as ServiceModule).provideMoshi()
        // The serializer setup is applied to the core's Moshi before any billboard component is
        // built on top of it.
        moshi.configure(JsonSetup.SERIALIZER_SETUP)
        // The same holder instance goes to both AppComponents and the returned
        // BillboardComponentImpl, so both work with one set of onboard ads.
        val onboardAdsHolder = OnboardAdsHolder()
        ComponentRegistry2.getInstance(Mediator::class.java)
        ComponentRegistry2.getInstance(SessionComponent::class.java)
        // AppComponents is built from the CoreComponent held in the registry, not from the core
        // parameter.
        val registeredCore = ComponentRegistry2.getInstance(CoreComponent::class.java)
        ComponentRegistry2.getInstance(SentryModule::class.java)
        val appComponents =
            AppComponents(

                registeredCore,

                onboardAdsHolder
            )
        // Each holder field is assigned from the AppComponents provider on its right-hand side.
        // initialize relies on these exact pairings when it subscribes handlers.
        with(billboardState) {
            configProvider = appComponents.playableRenderer.get()
            adDrawer = appComponents.timerService.get()
            impressionDetector = appComponents.impressionChecker.get()
            backButtonClickListener = appComponents.adController.get()
            orientationChangeNotifier = appComponents.touchHandler.get()
            rewardNotifier = appComponents.reportSender.get()
            eventCoordinator = appComponents.resourceLoader.get()
            callbackCaller = appComponents.downloader.get()
            callbackReporter = appComponents.billboardRenderer.get()
        }
        // Registering AppComponents makes it available to other components through
        // ComponentRegistry2.
        ComponentRegistry2.register("Billboard", AppComponents::class.java, appComponents)
        return BillboardComponentImpl(
            sessionComponent,
            appComponents,
            onboardAdsHolder
        )
    }

    /**
     * The setup runs before success is reported. A listener that is not an
     * AdNetworkInitializerBase makes the cast throw ClassCastException.
     */
    final override fun initialize(context: Context, config: AdNetworkConfig, listener: InitListener) {
        billboardState.initialize(config)
        (listener as AdNetworkInitializerBase).reportSuccess(createAdapterRegistry())
    }

    private fun BillboardHolder.initialize(config: AdNetworkConfig) {
        val appKey = config.key
        // The app key is stored in a shared static, so the latest config's key applies to all
        // billboard code.
        BillboardUtils.appKey = appKey
        configProvider.apply {
            // Config updates are off unless the stored flag is true.
            val configUpdateEnabled = configStorage.o("configUpdateEnabled", false)
            if (configUpdateEnabled) {
                // If no interval is stored, the period defaults to one day.
                val repeatInterval = configStorage.r(
                    "configUpdateInterval",
                    TapsellHelper.durationOfDays(1L)
                )
                ContextHolder.schedulePeriodic(
                    dispatcher,
                    ConfigTaskSpec(
                        repeatInterval,
                        3
                    )
                )
            } else {
                // When updates are disabled, any periodic config task scheduled earlier is
                // cancelled by name, so turning the flag off stops refreshes.
                dispatcher.cancel("billboard_config_fetch_task")
            }
            appLifecycle.listeners.register(ConfigCallback(this, 5))
            (configStorage.c as ConfigUpdateNotifier).addListener(this::scheduleConfigCaptureTaskIfEnabled)

            // This one-off fetch is scheduled whether or not periodic updates are enabled.
            dispatcher.scheduleOnce(BillboardWorkSpec.CONFIG_FETCH)
        }
        // Each of the six lifecycle signals gets its own AdDrawerCallback; the index from 0 to 5
        // tells the callback which signal fired.
        LifecycleRegistry.subscribe(adDrawer.notifier.loadSignal, AdDrawerCallback(adDrawer, 0))
        LifecycleRegistry.subscribe(adDrawer.notifier.showSignal, AdDrawerCallback(adDrawer, 1))
        LifecycleRegistry.subscribe(adDrawer.notifier.dismissSignal, AdDrawerCallback(adDrawer, 2))
        LifecycleRegistry.subscribe(adDrawer.notifier.pauseSignal, AdDrawerCallback(adDrawer, 3))
        LifecycleRegistry.subscribe(adDrawer.notifier.closeSignal, AdDrawerCallback(adDrawer, 4))
        LifecycleRegistry.subscribe(adDrawer.notifier.destroySignal, AdDrawerCallback(adDrawer, 5))
        LifecycleRegistry.subscribe(
            impressionDetector.notifier.loadSignal,
            CallbackWrapper(impressionDetector, 22)
        )
        LifecycleRegistry.subscribe(
            backButtonClickListener.notifier.destroySignal,
            CallbackWrapper(backButtonClickListener, 11)
        )
        LifecycleRegistry.subscribe(
            orientationChangeNotifier.notifier.destroySignal,
            CallbackWrapper(orientationChangeNotifier, 24)
        )
        // Only the reward notifier's error signal is observed here.
        LifecycleRegistry.subscribe(rewardNotifier.notifier.errorSignal, RewardCallback(rewardNotifier, 0))
        eventCoordinator.run {
            // Events are debounced, with a default delay of 300 ms when eventDebounceTime is not
            // stored.
            debouncer.setDelay(
                owner.r(
                    "eventDebounceTime",
                    TapsellHelper.durationOfMillis(300L)
                )
            )
            LifecycleRegistry.subscribe(debouncer, CallbackWrapper(this, 20))
        }
        with(eventCoordinator) {
            LifecycleRegistry.subscribe(notifier.hideSignal, ImpressionReporter(this))
            LifecycleRegistry.subscribe(notifier.closeSignal, FailureReporter(this))
            LifecycleRegistry.subscribe(notifier.resumeSignal, ClickReporter(this))
            LifecycleRegistry.subscribe(notifier.errorSignal, ClosureReporter(this))
            // Events stored from earlier runs trigger one send task at startup; an empty store
            // schedules nothing.
            if (eventStore.events.isNotEmpty())
                dispatcher.scheduleOnce(
                    EventRequestTask(
                        owner.p(2, "eventRequestRetryCount")
                    )
                )
        }
        LifecycleRegistry.subscribe(callbackCaller.stateNotifier.loadSignal, CallbackWrapper(callbackCaller, 16))
        callbackReporter.run {
            // Callback reports are debounced, with a default delay of 3 seconds.
            val callbackReportDebounceTime = configStore.r(
                "callbackReportDebounceTime",
                TapsellHelper.durationOfSeconds(3L)
            )
            reportSignal.setDelay(callbackReportDebounceTime)
            LifecycleRegistry.subscribe(reportSignal, CallbackWrapper(this, 17))
            // Reports still pending are scheduled for sending right away rather than waiting for
            // the next debounced signal.
            if (pendingReports.isNotEmpty())
                store.scheduleOnce(BillboardWorkSpec.CALLBACK_REPORT)
        }
    }
}
