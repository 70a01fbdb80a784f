/*
 * Watches activity creation and resumption for VIEW intents whose data has a "wt_click_id" query
 * parameter, and handles each Intent object once, keyed by its identity hash. A matching link is
 * saved as the app deeplink, appended to the unmatched list, handed to deepLinkHandler on a
 * coroutine, and rebuilt by processDeepLink into a new VIEW intent that is posted to the main
 * thread for callback. Rebuilt intents flagged as deferred are skipped if they come back through
 * checkForDeepLink.
 */
package io.elbevia.sdk.core.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.launch

class DeepLinkActivityCallbacks internal constructor(
    val sdkState: SdkPreferenceStore,
) : Application.ActivityLifecycleCallbacks {
    var callback: ((Intent, Boolean) -> Unit)? = null
    var deepLinkHandler: ForwardStringSuspend? = null
    /**
     * Identity hashes of intents already examined; entries are only ever added, so an activity
     * resumed with the same Intent object is not processed twice.
     */
    val handledIntents = LinkedHashSet<Int>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        checkForDeepLink(activity.intent)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        checkForDeepLink(activity.intent)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    fun processDeepLink(uri: String, isDeferred: Boolean) {
        WTLogger.Companion.instance.logDebug("DeepLink Received => $uri (isDeferred: $isDeferred)")
        val config = sdkState.initialConfig
        // A null config counts as disabled, so nothing is posted.
        if (config?.deeplinkEnabled != true) {
            return
        }

        val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Mark as deferred deeplink if it came from deferred deeplink fetch
            putExtra("io.elbevia.sdk.IS_DEFERRED_DEEPLINK", isDeferred)
        }

        // Posting runs callback on the main thread even when this is called from a coroutine.
        Handler(Looper.getMainLooper()).post {
            invokeCallback(deeplinkIntent, isDeferred)
        }
    }

    private fun invokeCallback(intent: Intent, isDeferred: Boolean) {
        callback?.invoke(intent, isDeferred)
    }

    fun checkForDeepLink(intent: Intent?) {
        val data = intent?.data ?: return
        val intentHash = System.identityHashCode(intent)
        if (!handledIntents.add(intentHash)) return

        if (intent.getBooleanExtra("io.elbevia.sdk.IS_DEFERRED_DEEPLINK", false)) {
            WTLogger.Companion.instance.logDebug("Skipping deferred deeplink in checkForDeepLink: $data")
            return
        }

        if (data.getQueryParameter("wt_click_id") == null || intent.action != Intent.ACTION_VIEW) {
            return
        }

        sdkState.setAppDeeplink(data.toString())

        val appDeeplinks = sdkState.getUnmatchedDeeplinks().toMutableList()
        appDeeplinks.add(data.toString())
        sdkState.setUnmatchedDeeplinks(appDeeplinks)

        CoroutineContextProvider.instance.launch {
            deepLinkHandler?.invoke(data.toString())
        }
        // The handler launch is not awaited, so callback and deepLinkHandler may run in either
        // order.
        processDeepLink(data.toString(), false)
    }
}
