/*
 * Translates ExoPlayer events into the owner's state field and the callback lists in its
 * VideoEventListeners. Play-when-ready changes set READY_PLAYING or READY_PAUSED. Playback-state
 * changes map ExoPlayer's state code to a PlayerState, schedule quartile triggers on the first
 * READY, notify stateChange callbacks, and on ENDED run completion callbacks and release the
 * player. Both state paths end in BillboardPlayer.updateProgress, so they share owner.state and
 * the session's progress task. Errors, first-frame rendering and video-size changes go straight to
 * their own lists.
 */
package app.billboard2;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.text.MessageFormatter;

import ir.tapsell.mediation.billboard.utils.media.Player$PlaybackException;
import ir.tapsell.mediation.core.internal.TapsellException;

import java.util.ArrayList;
import java.util.List;

import zalbero.TapsellHelper;

public final class PlayerListener implements Player.Listener {
    public final BillboardPlayer owner;

    /**
     * Set once the quarter, half and three-quarter triggers are scheduled. It never resets, so a
     * later READY report to this listener adds no duplicate triggers.
     */
    private boolean quartilesScheduled;

    public PlayerListener(
            BillboardPlayer billboardPlayer) {
        this.owner = billboardPlayer;
    }

    /**
     * Listener methods with empty bodies ignore their events. Only play-when-ready,
     * playback-state, error, first-frame and video-size changes are handled.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(
            int sessionId) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(
            Player.Commands availableCommands) {
    }


    @Override // androidx.media3.common.Player.Listener
    public final void onCues(
            CueGroup cueGroup) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(
            DeviceInfo deviceInfo) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int volume,
                                            boolean isMuted) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player eventData,
                               Player.Events eventTimeMillis) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(
            boolean isMirrored) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(
            boolean isLoading) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(
            boolean isLoading) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(
            long reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem,
                                            int cause) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(
            MediaMetadata mediaMetadata) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata data) {
    }

    /**
     * The boolean is ExoPlayer's play-when-ready flag, and the int is its change reason, which is
     * ignored. True yields READY_PLAYING and false yields READY_PAUSED, whatever the actual
     * playback state is.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(
            boolean currentPlayer, int playWhenReady) {
        PlayerState conditionToSdkException;
        if (currentPlayer) {
            conditionToSdkException = PlayerState.READY_PLAYING;
        } else {
            conditionToSdkException = PlayerState.READY_PAUSED;
        }

        BillboardPlayer currentPlayer2 = this.owner;
        // The state is stored before the loop, so every stateChange callback, and updateProgress
        // after them, reads the new value.
        currentPlayer2.state = conditionToSdkException;

        for (Object stateChange : currentPlayer2.config.stateChange) {
            ((Function1) stateChange).invoke(currentPlayer2.state);
        }
        // READY_PLAYING starts progress tracking for the session, while READY_PAUSED saves the
        // remaining time of its pending task.
        BillboardPlayer.updateProgress(currentPlayer2);

    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(
            PlaybackParameters invoke) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(
            int playbackState) {
        // The whole body sits inside a catch that rethrows through sneakyThrow. This lets the
        // TapsellException below, checked or not, leave a listener method that declares no
        // exceptions.
        try {
            boolean a;
            BillboardPlayer player = this.owner;
            int stateRef = playbackState;

            VideoEventListeners config = player.config;
            ExoPlayer exoPlayer = player.player;

            PlayerState.Companion.getClass();
            PlayerState[] companions =  PlayerState.values();
            PlayerState state = null;

            // Finds the first PlayerState whose getRef equals ExoPlayer's integer state code.
            for (PlayerState playerState : companions) {
                if (playerState.getRef() == stateRef) {
                    state = playerState;
                    break;
                }
            }

            // An unmatched code aborts the handler before any state change, trigger scheduling or
            // callback.
            if (state == null) {
                throw new TapsellException(
                        MessageFormatter.format(
                                stateRef,
                                "Invalid player playback state reference was received: "));
            }

            // Runs on the first READY report only. It schedules triggers at a quarter, half and three
            // quarters of the duration. Example: 20000 ms gives 5000, 10000 and 15000 ms.
            if (state == PlayerState.READY && !quartilesScheduled) {
                // The flag is raised before scheduling, so even if scheduling throws, the quartile
                // triggers are never attempted again.
                quartilesScheduled = true;
                long duration = exoPlayer.getDuration();
                BillboardPlayer.scheduleMessage(
                        exoPlayer,
                        new PositionTrigger(
                                TapsellHelper.durationOfMillis(duration / 4L),
                                new WebViewCallbackAction(
                                        player, 0)));
                BillboardPlayer.scheduleMessage(
                        exoPlayer,
                        new PositionTrigger(
                                TapsellHelper.durationOfMillis(duration / 2L),
                                new WebViewCallbackAction(
                                        player, 1)));
                BillboardPlayer.scheduleMessage(
                        exoPlayer,
                        new PositionTrigger(
                                TapsellHelper.durationOfMillis((duration * 3L) / 4L),
                                new WebViewCallbackAction(
                                        player, 2)));
            }


            // A READY report while the state already says READY_PAUSED or READY_PLAYING keeps that
            // finer state. It skips the stateChange callbacks and only refreshes progress.
            if (state == PlayerState.READY) {
                a = true;
            } else {
                a = false;
            }

            boolean b;
            if (a) {
                PlayerState currentState = player.state;
                if ((currentState == PlayerState.READY_PAUSED)
                        ||
                        (currentState == PlayerState.READY_PLAYING)) {
                    b = true;
                } else {
                    b = false;
                }


                if (b) {
                    BillboardPlayer.updateProgress(player);
                    return;
                }
            }

            // Any other report, including READY arriving from any other state, replaces the state
            // outright.
            player.state = state;

            // The loop iterates a toArray copy, so callbacks that add or remove stateChange
            // listeners do not disturb it. The play-when-ready handler iterates the list directly.
            Object[] objects = config.stateChange.toArray();

            for (Object element : objects) {
                Function1 action = (Function1) element;
                action.invoke(player.state);
            }




            // On ENDED, completion callbacks run while the player is still alive, and the player
            // is released only afterwards.
            if (
                    player.state == PlayerState.ENDED
            ) {
                for (Object element : config.completion) {
                    Function0 action = (Function0) element;
                    action.invoke();
                }

                ExoPlayer player2 = player.player;
                player2.release();
            }

            // For ENDED this removes the session's pending task without saving it. For any state
            // other than READY_PLAYING, READY_PAUSED and ENDED, such as IDLE or READY, it only
            // logs a warning.
            BillboardPlayer.updateProgress(player);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(
            int reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        // Each exception callback gets its own Player$PlaybackException built from the ExoPlayer
        // error. The player's state is not changed here.
        for (Object errorElement : owner.config.exception) {
            Function1 action = (Function1) errorElement;
            action.invoke(new Player$PlaybackException(
                    "Exception was received in video playback", error));
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(
            PlaybackException error) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(
            boolean playWhenReady, int playbackState) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(
            MediaMetadata playing) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        // Runs every firstFrameRender callback with no arguments, each time ExoPlayer reports a
        // rendered first frame.
        for (Object element : this.owner.config.firstFrameRender) {
            ((Function0) element).invoke();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(
            int repeatMode) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(
            long shuffleModeEnabled) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(
            long shuffleModeEnabled) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(
            boolean reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(
            boolean index) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int state, int width) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline reason,
                                        int index) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters invoke) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(
            VideoSize videoSize) {
        BillboardPlayer player = this.owner;

        // Passes the VideoSize object unchanged to every sizeChange callback.
        for (Object element : player.config.sizeChange) {
            Function1 action = (Function1) element;
            action.invoke(videoSize);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List reason) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                              Player.PositionInfo newPosition,
                                              int reason) {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, but it is erased at run time. The
        // cast therefore checks nothing, and the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
