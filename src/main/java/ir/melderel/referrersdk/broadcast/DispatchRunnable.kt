/*
 * Runs one of several unrelated deferred tasks, picking the branch by the opcode integer and
 * casting the five untyped constructor arguments to the types that branch expects. Opcode 0
 * forwards to BroadcastReferrerConnection.finishConnect. Opcode 1 validates a cached Tapsell ad
 * and starts TapsellAdActivity on the main looper. Opcodes 2 and 3 complete a billing query or
 * purchase. Opcode 4 reports playback progress and completion, then hands the player back to
 * DelegatingWorker.trackPlayer, and any other value runs an Action inside an optional trace
 * section and reports the result. Arguments given in the wrong order or of the wrong type fail
 * with a cast exception only when run() executes, not at construction.
 */
package ir.melderel.referrersdk.broadcast

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Trace

import androidx.lifecycle.y_2
import androidx.media3.common.Player

import tracing.SetFactory

import ir.tapsell.sdk.TapsellAd
import ir.tapsell.sdk.TapsellAdShowListener
import ir.tapsell.sdk.TapsellShowOptions
import ir.tapsell.sdk.advertiser.TapsellAdActivity
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager
import ir.tapsell.sdk.c_2
import ir.tapsell.sdk.m_2
import ir.tapsell.sdk.r0_2

import java.util.Calendar

import kotlin.jvm.internal.q_2
import kotlin.jvm.internal.t_2

import timing.Duration

import functions.Action
import functions.PageChangeAction

import callbacks.ConnectionCallbacks

import app.billing2.BillingContext
import app.billing2.BillingRequest
import app.billing2.BillingSession
import app.billing.model.BillingResult
import app.billing.model.Purchase

import app.billboard.DelegatingWorker

import app.billboard2.PlaybackPosition
import app.billboard2.VideoEventListeners

import app.core4.TaggedHolder

import zalbero.TapsellHelper

import dispatch.IntentTask

import operations.FailureState
import operations.OperationRunner

/**
 * Runnable that carries up to five captured arguments and runs the task selected by [opcode].
 */
internal class DispatchRunnable(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val opcode: Int,
) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable; none of the branches return a value, so
     * results leave only through the callbacks and listeners they are handed.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // This branch only casts and forwards, so the five values must be supplied in
                // exactly the order finishConnect takes them.
                val code = arg1 as q_2
                val receiver = arg2 as BroadcastReferrerConnection
                BroadcastReferrerConnection.finishConnect(
                    code,
                    receiver,
                    arg3 as t_2,
                    arg4 as t_2,
                    arg5 as PageChangeAction
                )
            }
            1 -> {
                val value = arg1 as Context
                val value2 = arg2 as String
                val value3 = arg3 as String
                val value4 = arg4 as TapsellAdShowListener
                val value5 = arg5 as TapsellShowOptions
                // The value 1 is passed both to this lookup and later as the LOAD_STATE extra, so
                // the activity receives the same value that was used to fetch the ad.
                val m2 = m_2.m(value)
                val value6 = 1
                // The ad is rejected when it is null, has no suggestion, or has an expiration but
                // no cache time or cache time plus expiration earlier than now; for example
                // cacheTime 1000 and expiration 500 against a clock of 1600 gives 1500 < 1600, so
                // it is rejected, while a null expiration is never rejected by time.
                val l = m2.l(value6, value2, value3) as TapsellAd?
                if (l == null || l.adSuggestion == null || l.adSuggestion.expirationTimeInMillis != null && (
                            l.cacheTime == null || l.cacheTime + l.adSuggestion.expirationTimeInMillis < Calendar.getInstance().timeInMillis))
                {
                    // Each rejection logs, passes the listener to c_2 with its own code (0 here, 1
                    // for an ad already shown, 2 for an unsupported creative) and returns without
                    // starting anything.
                    TapsellHelper.logErrorWithTag("TapsellPlatformController", "Ad is Expired/Invalid.")
                    r0_2.y(c_2(value4, 0))
                    return
                }

                // A suggestion already flagged as being reported is not shown a second time.
                if (l.adSuggestion.isDoingReported) {
                    TapsellHelper.logErrorWithTag("TapsellPlatformController", "Ad is already shown.")
                    r0_2.y(c_2(value4, 1))
                    return
                }

                // Only a present and supported creative is shown; reporting, subscribing the
                // caller's listener under the suggestion id and the opened notification all happen
                // before the activity is started.
                if (l.adSuggestion.creative != null && l.adSuggestion.creative.isSupported) {
                    l.adSuggestion.reportAdIsDoing(value)
                    TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(l.adSuggestion.suggestionId.toString(), value4)
                    TapsellHelper.log(false, 4, TapsellHelper.buildTag("TapsellPlatformController"), "Showing Ad", null)
                    TapsellShowListenerManager.getInstance().notifyAdOpened(l)
                    // The non-optional show options, the boolean flags and the back-button start
                    // duration, are copied into the intent unconditionally.
                    val activity = Intent(value, TapsellAdActivity::class.java)
                    activity.putExtra("ROTATION_MODE", value5.rotationMode)
                    activity.putExtra("IMMERSIVE_MODE", value5.isImmersiveMode)
                    activity.putExtra("BACK_DISABLED", value5.isBackDisabled)
                    activity.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", value5.isVideoBannerDeviceBackButton)
                    activity.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION", value5.videoBannerDeviceBackButtonStartDuration)
                    activity.putExtra("SHOW_DIALOG", value5.isShowDialog)
                    // Optional back-dialog and toast settings are added only when non-null, so the
                    // activity sees an absent extra instead of a null value.
                    if (value5.warnBackPressedDialogTitle != null) {
                        activity.putExtra("BACK_DIAlOG_TITLE", value5.warnBackPressedDialogTitle)
                    }
                    if (value5.warnBackPressedDialogTitleTextColor != null) {
                        activity.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", value5.warnBackPressedDialogTitleTextColor)
                    }
                    if (value5.warnBackPressedDialogMessage != null) {
                        activity.putExtra("BACK_DIAlOG_MESSAGE", value5.warnBackPressedDialogMessage)
                    }
                    if (value5.warnBackPressedDialogMessageTextColor != null) {
                        activity.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", value5.warnBackPressedDialogMessageTextColor)
                    }

                    if (value5.warnBackPressedDialogPositiveButtonText != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", value5.warnBackPressedDialogPositiveButtonText)
                    }
                    if (value5.warnBackPressedDialogNegativeButtonText != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", value5.warnBackPressedDialogNegativeButtonText)
                    }
                    if (value5.warnBackPressedDialogPositiveButtonBackgroundResId != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", value5.warnBackPressedDialogPositiveButtonBackgroundResId)
                    }
                    if (value5.warnBackPressedDialogNegativeButtonBackgroundResId != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", value5.warnBackPressedDialogNegativeButtonBackgroundResId)
                    }
                    if (value5.warnBackPressedDialogPositiveButtonTextColor != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", value5.warnBackPressedDialogPositiveButtonTextColor)
                    }
                    if (value5.warnBackPressedDialogNegativeButtonTextColor != null) {
                        activity.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", value5.warnBackPressedDialogNegativeButtonTextColor)
                    }
                    if (value5.warnBackPressedDialogBackgroundResId != null) {
                        activity.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", value5.warnBackPressedDialogBackgroundResId)
                    }
                    if (value5.backDisabledToastMessage != null) {
                        activity.putExtra("BACK_DISABLED_TOAST_MESSAGE", value5.backDisabledToastMessage)
                    }

                    // The zone and ad ids are the same strings that were used for the lookup
                    // above.
                    activity.putExtra("ZONE_ID", value2)
                    activity.putExtra("AD_ID", value3)
                    activity.putExtra("LOAD_STATE", value6)
                    // The start is posted to the main looper instead of being done inline, so it
                    // runs on the main thread whichever thread ran this branch; the return skips
                    // the unsupported-ad path.
                    Handler(Looper.getMainLooper()).post(IntentTask(value, 6, activity))
                    return
                } else {
                    TapsellHelper.logErrorWithTag("TapsellPlatformController", "This type of ad is not supported with this version of sdk.")
                    r0_2.y(c_2(value4, 2))
                }
            }
            // Both billing branches only unpack and forward; the fifth argument may be null and is
            // passed through as is.
            2 -> {
                (arg1 as BillingContext).finishQuery(
                    arg2 as BillingSession,
                    arg3 as BillingRequest,
                    arg4 as BillingResult,
                    arg5 as TaggedHolder?,
                )
            }
            3 -> {
                (arg1 as BillingContext).finishPurchase(
                    arg2 as BillingSession,
                    arg3 as BillingRequest,
                    arg4 as BillingResult,
                    arg5 as Purchase?,
                )
            }
            4 -> {
                val player = arg1 as Player
                val delegatingWorker = arg2 as DelegatingWorker
                val listeners = arg3 as VideoEventListeners
                val playerName = arg4 as String
                val requestTimeout = arg5 as Duration
                // Listeners are called only while the player reports that it is playing; a paused
                // or stopped player goes straight to trackPlayer.
                if (player.isPlaying) {
                    val currentPosition = player.currentPosition
                    val duration = player.duration
                    // Media3 reports an unknown duration as a negative constant, so the positive
                    // check keeps progress from being reported without a real length; for example
                    // position 3000 of 10000 ms yields PlaybackPosition(3000, 10000).
                    if (duration > 0) {
                        val position = PlaybackPosition(currentPosition, duration)
                        for (block in listeners.progressChange) {
                            block.invoke(position)
                        }
                    }
                    // This fires on every run that finds the position at or past a known duration
                    // while still playing, so completion listeners can run more than once.
                    if (duration > 0 && player.currentPosition >= player.duration) {
                        for (block in listeners.completion) {
                            block.invoke()
                        }
                    }
                }
                // trackPlayer is called on every run, playing or not, with the same name, timeout,
                // player and listeners this task was built with.
                delegatingWorker.trackPlayer(
                    playerName,
                    requestTimeout,
                    player,
                    listeners
                )
            }
            else -> {
                // This default branch covers every opcode outside 0 to 4, including negative
                // values.
                val requestTimeout = arg1 as OperationRunner
                val dispatcher = arg2 as String
                val baseUrl = arg3 as Action
                val playerName = arg4 as y_2
                val requestTimeoutMs = arg5 as ConnectionCallbacks
                val enabled = SetFactory.isEnabled()
                // The flag is read only once, so endSection runs only when beginSection did and
                // the trace sections stay balanced even if the flag changes while the action runs.
                val isEnqueued = enabled
                    try {
                        if (enabled) {
                            Trace.beginSection(SetFactory.sectionName(dispatcher))
                        }
                        try {
                            // On success the same SUCCESS value goes first to b and then to
                            // onSuccess; any Throwable from the action is wrapped in FailureState
                            // for b, passed unchanged to onFailure and not rethrown.
                            baseUrl.invoke()
                            val value = OperationRunner.SUCCESS
                            playerName.b(value)
                            requestTimeoutMs.onSuccess(value)
                        } catch (ex: Throwable) {
                            playerName.b(FailureState(ex))
                            requestTimeoutMs.onFailure(ex)
                        }
                    } finally {
                        if (isEnqueued) {
                            Trace.endSection()
                        }
                    }
            }
        }
    }
}
