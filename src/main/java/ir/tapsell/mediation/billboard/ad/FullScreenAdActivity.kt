/*
 * Hosts an already-loaded full-screen ad view in its own activity. onCreate gets the billboard
 * components, reads an ad id from the launch intent or saved state, fetches the matching
 * FullScreenAdView from the ad store, attaches its view and shows it. If any step fails, the
 * activity finishes. The ad is kept in currentAd, and the lifecycle callbacks route back presses,
 * configuration changes, pause, resume and destruction to registries keyed by the ad's info id.
 * The ad's activity field doubles as a pause marker, so the show signal fires only when resuming
 * after a pause.
 */
package ir.tapsell.mediation.billboard.ad

import ads.OnboardAdsHolder
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.billboard2.AdHolderRegistry
import app.billboard2.AppComponents
import app.billboard2.FullScreenAdView
import app.billboard2.StateRegistry
import app.session.BackDispatcherUtils
import app.core2.ComponentRegistry2
import app.core2.RequestHelper
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.WindowInsetsListener
import ir.tapsell.sdk.advertiser.BackInvokeCallback
import app.logging.LoadState
import app.logging.LogLevel
import app.logging.Logger
import app.logging.Tag

class FullScreenAdActivity : Activity() {

    /**
     * These four are assigned only in onCreate. Later callbacks use them only when currentAd is
     * set, which happens only after they were assigned.
     */
    private lateinit var onboardAdsHolder: OnboardAdsHolder
    private lateinit var stateHolder: AdStateNotifier
    private lateinit var backButtonClickNotifier: StateRegistry
    private lateinit var orientationChangeNotifier: AdHolderRegistry

    /**
     * Stays null until onCreate fully succeeds, so every lifecycle callback checks it before
     * touching the registries.
     */
    private var currentAd: FullScreenAdView? = null

    companion object {
        /**
         * The same key reads the id from intent extras or saved state and writes it in
         * onSaveInstanceState, so a recreated activity finds the same ad.
         */
        private const val KEY = "fullscreen-ad-id"
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Runs every listener registered under this ad's id. Super is not called, so a back press
        // never finishes the activity by itself.
        currentAd?.let { ad ->
            backButtonClickNotifier.entries[ad.info.id]?.forEach { it() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The block ends in Unit, so its result is non-null even when no listener exists. The log
        // runs only when currentAd is null.
        currentAd?.let { ad ->
            orientationChangeNotifier.holders[ad.info.id]?.invoke()
            // The error below is only for a missing ad, not for a missing listener
            Unit
        } ?: Logger.instance.errorWithTags(
            "Billboard",
            "Activity",
            "Config change was called while no ad info was available."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and before any view is set for it to
        // take effect.
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        super.onCreate(savedInstanceState)
        try {
            // If AppComponents is not registered, this throws. The catch below then logs the error
            // and finishes the activity.
            with(
                ComponentRegistry2.findInstance(AppComponents::class.java)
                    ?: throw TapsellException("Unable to get billboard component in ad activity")
            ) {
                onboardAdsHolder = adStore
                stateHolder = notifier.get()
                backButtonClickNotifier = adController.get()
                orientationChangeNotifier = touchHandler.get()
            }

            // Intent extras win, and saved state is read only when the intent has no extras at
            // all. A missing id is reported and becomes null.
            val fullScreenAdId =
                (intent?.extras ?: savedInstanceState)?.getString(KEY) ?: run {
                    RequestHelper.errorCallback { "Full screen ad id" }
                    null
                }

            val fullScreenAdInfo = fullScreenAdId?.let { adId ->
                onboardAdsHolder.getAd(adId) as? FullScreenAdView ?: run {
                    RequestHelper.errorCallback { "Ad info for $adId" }
                    null
                }
            }

            // Either null above leads to the elvis branch, which finishes the activity without
            // showing anything.
            fullScreenAdInfo?.let { adInfo ->
                adInfo.activity = this

                if (Build.VERSION.SDK_INT >= 33) {
                    BackDispatcherUtils.registerCallback(
                        onBackInvokedDispatcher, BackInvokeCallback(this, 2)
                    )
                }

                (adInfo.view.parent as? ViewGroup)?.removeView(adInfo.view)

                if (Build.VERSION.SDK_INT >= 30) {
                    adInfo.view.setOnApplyWindowInsetsListener(WindowInsetsListener(1))
                }

                // The view was detached from any previous parent just above, because Android
                // refuses to add a view that already has a parent.
                setContentView(adInfo.view)
                adInfo.show()

                // This is set last, so the lifecycle callbacks ignore the ad unless every step
                // above succeeded.
                currentAd = adInfo
            } ?: finishAfterTransition()
        } catch (th: Exception) {
            // Any exception during setup, including a missing component, is logged at error level
            // with the billboard, show and activity tags before finishing.
            Logger.instance.log(
                LoadState(
                    Logger.instance,
                    "Unknown error occurred in fullscreen ad activity creation",
                    setOf(Tag("Billboard"), Tag("Show"), Tag("Activity")),
                    LogLevel.ERROR,
                    th,
                    extras = mapOf(),
                )
            )
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the activity is recreated and the ad must survive. It is
        // destroyed only when the activity really ends.
        if (!isChangingConfigurations) {
            currentAd?.let { stateHolder.destroyAd(it.info.id) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing activity marks the ad as paused, which lets the next onResume send the show
        // signal.
        currentAd?.let { ad ->
            ad.activity = null

            Logger.instance.traceWithTags(
                "Billboard",
                "Show",
                "Triggering ad pause",
            )

            stateHolder.pauseSignal.trigger(ad.info.id)
        } ?: Logger.instance.errorWithTags(
            "Billboard",
            "Activity",
            "Cannot trigger ad resume due to missing ad info.")

    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate, activity is already set and show() already ran, so
        // no signal is sent.
        currentAd?.let { ad ->

            if (ad.activity == null) {
                Logger.instance.traceWithTags(
                    "Billboard",
                    "Show",
                    "Triggering ad resume",
                )

                stateHolder.showSignal.trigger(ad.info.id)
                ad.activity = this
            }
        } ?: Logger.instance.errorWithTags(
            "Billboard",
            "Activity",
            "Cannot trigger ad resume due to missing ad info.")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        currentAd?.let {
            // Saving the id lets a recreated activity find the same ad through savedInstanceState.
            outState.putString(KEY, it.info.id)
        } ?: Logger.instance.errorWithTags(
            "Billboard",
            "Activity",
            "Saved instance was called while no ad info was available.",
        )
        super.onSaveInstanceState(outState)
    }
}
