/*
 * Defines a billboard element that plays the video at url in a BillboardPlayerView. Construction
 * pulls shared registries and notifiers from Notifiers, queues a deferred action and subscribes a
 * player callback under the element id. createView then builds the view and the player and wires
 * their listeners. Later lifecycle calls reach the player only through getPlayer, which reads the
 * current view, so they do nothing, or fail the show, when no view or player exists.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.core2.RequestHelper.executeAsync as execute
import billboard.AdElement
import billboard.BaseOrigin
import billboard.ElementType2
import extensions.applyAnimations
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.utils.media.`Player$PlaybackException`
import ir.tapsell.mediation.core.internal.TapsellException
import app.logging.Logger
import time.Duration
import app.util.CallbackList as EventDispatcher

class VideoBillboardAd(
    name: String,
    id: String,
    position: Position,
    displayTime: Duration,
    visibility: Visibility,
    emergenceTime: Duration?,
    isEssential: Boolean,
    onClick: BaseOrigin,
    callbacks: List<*>,
    val size2: MediaSize,
    val url: String,
    val placeholder: Placeholder?,
    val shutterColor: Int,
    val keepShutterOnRender: Boolean,
    val keepContentOnReset: Boolean,
) : AdElement(ElementType2.Video, name, id, size2, position, visibility, displayTime, emergenceTime, isEssential, onClick, callbacks) {

    /**
     * Listeners on this list run at the end of createView, after the player has been attached and
     * configured.
     */
    val eventDispatcher: EventDispatcher = EventDispatcher()
    /**
     * Each Notifiers slot read here and in init must be filled before this element is built;
     * otherwise !! throws NullPointerException.
     */
    val stateProvider: StateRegistry = Notifiers.stateRegistry.get()!!
    val mutationNotifier: AdStateObserver = Notifiers.mutationNotifier.get()!!
    val progressNotifier: AdStateObserver2 = Notifiers.progressNotifier.get()!!

    init {
        val videoPlaybackNotifier: AdStateTracker = Notifiers.videoPlaybackNotifier.get()!!
        // Queued through executeAsync rather than run inline, passing the tracker and this element
        // to DeferredAdAction with kind 2.
        execute(DeferredAdAction(videoPlaybackNotifier, 2, this))
        // Registers a kind 0 PlayerCallback under this element's id with the mutation notifier.
        mutationNotifier.subscribe(id, PlayerCallback(this, 0))
    }

    override fun createView(context: Context): View {
        val playerView = BillboardPlayerView(context)
        // Of the nine listener lists only the last two are filled, with PlayerCallback kinds 2 and
        // 1; the separate trailing list starts empty.
        val player = BillboardPlayer(
            context,
            VideoEventListeners(
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                arrayListOf(PlayerCallback(this, 2)),
                arrayListOf(PlayerCallback(this, 1)),
            ),
            ArrayList(),
        )
        playerView.player = player
        playerView.setKeepContentOnPlayerReset(keepContentOnReset)
        playerView.setKeepShutterOnVideoRender(keepShutterOnRender)
        playerView.setShutterBackgroundColor(shutterColor)
        placeholder?.let { BillboardUtils.applyPlaceholder(playerView, it) }
        playerView.player?.apply {
            config.stateChange.add(PlayerViewListener(playerView, 1))
        }
        // Runs after the player, view settings and state listener are in place.
        eventDispatcher.invoke()
        return playerView
    }

    /**
     * Returns the MediaSize given at construction, which applyLayout also reads for resize modes.
     */
    override val size: Size get() = size2

    /**
     * A playback error fails the element's show.
     */
    fun onPlaybackError(error: `Player$PlaybackException`) {
        handleShowFailure(error)
    }

    /**
     * stop() keeps the player reusable for a later appear; only release() frees it for good.
     */
    override fun onDisappear() {
        getPlayer()?.mediaPlayer?.stop()
    }

    override fun release() {
        getPlayer()?.mediaPlayer?.release()
    }

    override fun onPaused() {
        val player = getPlayer()
        if (player != null) {
            val state = player.state
            // Only a playing player is paused; any other state returns with no log.
            if (state == PlayerState.READY_PLAYING) {
                if (state != PlayerState.READY_PLAYING) {
                    Logger.instance.info(
                        "Billboard",
                        "Player",
                        "Pause method was called with an invalid state",
                        "State" to state.name
                    )
                    return
                }
                val command = PlayerCommand.PLAY_PAUSE
                // PLAY_PAUSE must be available before playWhenReady changes; if it is not, a
                // warning is logged and playback is left as it was.
                if (!player.isCommandAvailable(command)) {
                    Logger.instance.warn(
                        "Billboard",
                        "Player",
                        "Pause method was called with an invalid state; command $command not available.",
                        "State" to player.state.name
                    )
                    return
                }
                // Clearing playWhenReady pauses playback without resetting the media, so onResumed
                // can continue from the same point.
                player.mediaPlayer.setPlayWhenReady(false)
            }
        }
    }

    override fun onResumed() {
        val player = getPlayer()
        if (player != null) {
            val state = player.state
            // Resume is allowed only from READY_PAUSED; any other state, READY_PLAYING included,
            // is logged and ignored.
            if (state != PlayerState.READY_PAUSED) {
                Logger.instance.info(
                    "Billboard",
                    "Player",
                    "Resume method was called with an invalid state",
                    "State" to state.name
                )
                return
            }
            val command = PlayerCommand.PLAY_PAUSE
            if (!player.isCommandAvailable(command)) {
                Logger.instance.warn(
                    "Billboard",
                    "Player",
                    "Resume method was called with an invalid state; command $command not available.",
                    "State" to player.state.name
                )
                return
            }
            player.mediaPlayer.setPlayWhenReady(true)
        }
    }

    override fun applyLayout(context: Context, constraints: androidx.constraintlayout.widget.ConstraintSet) {
        (view as? BillboardPlayerView)?.apply {
            // Landscape picks size2.landscape's resize mode, and every other orientation picks the
            // portrait one; a view that is not a BillboardPlayerView is left unchanged.
            setResizeMode(
                if (context.resources.configuration.orientation == ORIENTATION_LANDSCAPE)
                    size2.landscape.resizeMode else
                    size2.portrait.resizeMode
            )
        }
    }

    override fun showView(context: Context, callback: () -> Unit) {
        // With no player the show is failed below with a TapsellException, and the callback never
        // runs.
        val player = getPlayer()
        val shown: Unit? = if (player != null) {
            val mediaPlayer: Player = player.mediaPlayer
            val prepareCommand = PlayerCommand.PREPARE
            // When PREPARE is unavailable only a warning is logged; the callback and animations
            // still run and the show is not failed.
            if (!player.isCommandAvailable(prepareCommand)) {
                Logger.instance.warn(
                    "Billboard",
                    "Player",
                    "Play method was called with an invalid state; command $prepareCommand not available.",
                    "State" to player.state.name
                )
            } else {
                mediaPlayer.setMediaItem(MediaItem.fromUri(url))
                mediaPlayer.prepare()
                val playCommand = PlayerCommand.PLAY_PAUSE
                if (!player.isCommandAvailable(playCommand)) {
                    Logger.instance.warn(
                        "Billboard",
                        "Player",
                        "Play method was called with an invalid state; command $playCommand not available.",
                        "State" to player.state.name
                    )
                } else {
                    mediaPlayer.play()
                }
            }
            // The callback runs whether or not play was possible, and before the entrance
            // animations start.
            callback.invoke()
            val currentView = view
            if (currentView != null) {
                currentView.applyAnimations(actions)
                Unit
            } else {
                null
            }
        } else {
            null
        }
        // shown is null only when there is no player or the view is gone, and only then is the
        // show failed.
        if (shown == null) {
            handleShowFailure(TapsellException("Player not created on appear call."))
        }
    }

    /**
     * Returns null when the view is missing, is of another class or holds no player.
     */
    fun getPlayer(): BillboardPlayer? = (view as? BillboardPlayerView)?.player
}
