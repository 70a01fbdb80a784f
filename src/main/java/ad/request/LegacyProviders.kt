package ad.request

import androidx.media3.common.AdViewProvider
import androidx.media3.ui.PlayerView
import scheduler.HeartbeatScheduler

internal typealias Callbacks = legacy.FullScreenAdProvider

internal typealias NativeAdRequestHandler = legacy.NativeBannerProvider

internal typealias NativeVideoAdRequestHandler = legacy.NativeVideoProvider

internal typealias PreRollAdStore = legacy.LegacyPreRollAdapter

/**
 * Shows the pre-roll ads of a request in the player view's own overlay.
 */
internal class PlayerAdViewProvider(playerView: PlayerView) : AdViewProvider by playerView

/** Hands [value] to every observer of the per-ad signal. */
internal fun <T> HeartbeatScheduler<T>.deliver(value: T) = dispatch(value)
