/*
 * Wraps an ExoPlayer for billboard video and tracks a coarse playback state, which the
 * PlayerListener registered in the constructor keeps up to date. Callers pass callback lists in
 * VideoEventListeners, plus position triggers that become player messages on the main looper;
 * PlayerListener later adds triggers at the quarter points. updateProgress turns the current state
 * into starting, pausing or cancelling a progress task. That task is held by a lazily built
 * PlayerSession and keyed by the session's id.
 */
package app.billboard2;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import app.billboard.DelegatingWorker;
import app.core.TriggerTarget;
import app.core2.TaskExecutors;
import kotlin.jvm.functions.Function0;
import app.logging.Logger;
import app.util.CallbackList;
import time.Duration;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import zalbero.TapsellHelper;

public final class BillboardPlayer {
    public Float volume;
    public final Context context;
    public final VideoEventListeners config;
    /**
     * Starts at IDLE. PlayerListener overwrites it from both play-when-ready and playback-state
     * events, and updateProgress branches on it.
     */
    public PlayerState state;
    public final CallbackList endedCallbacks;
    public final CallbackList errorCallbacks;
    public final ExoPlayer player;
    public final Lazy progressTracker;
    public final CallbackList readyCallbacks;

    public BillboardPlayer(Context context, VideoEventListeners videoEventListeners, ArrayList<Object> arrayList) {
        this.context = context;
        this.config = videoEventListeners;
        this.state = PlayerState.IDLE;
        this.readyCallbacks = new CallbackList();
        this.endedCallbacks = new CallbackList();
        this.errorCallbacks = new CallbackList();
        // The renderers factory reads this player's context, which is assigned on an earlier line.
        // The factory supplies a video and an audio renderer.
        ExoPlayer exoPlayerBuild = new ExoPlayer.Builder(context).setRenderersFactory(new PlayerRenderersFactory(this))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context)).build();
        exoPlayerBuild.getClass();

        // Every element must be a PositionTrigger, or the cast throws ClassCastException. The
        // triggers are registered before the listener is attached.
        for (Object trigger : arrayList) {
            scheduleMessage(exoPlayerBuild, (PositionTrigger) trigger);
        }
        this.player = exoPlayerBuild;
        // The session, with its id and timer, is created on first access. That is the first
        // updateProgress call that reaches a playing, paused or ended state.
        this.progressTracker = LazyKt.lazy(new WebViewCallbackAction(this, 3));

        PlayerListener playerListener = new PlayerListener(this);

        exoPlayerBuild.addListener(playerListener);

        // The config lists are copied once, here: quarter into readyCallbacks, half into
        // endedCallbacks and threeQuarter into errorCallbacks. Items added to the config lists
        // later are not picked up.
        for (Object element : this.config.quarter) {
            Function0 action = (Function0) element;
            this.readyCallbacks.add(action);
        }
        for (Object element2 : this.config.half) {
            Function0 action2 = (Function0) element2;
            this.endedCallbacks.add(action2);
        }
        for (Object element3 : this.config.threeQuarter) {
            Function0 action3 = (Function0) element3;
            this.errorCallbacks.add(action3);
        }
    }

    /**
     * The message fires on the main looper when playback reaches the trigger's position in
     * milliseconds. With delete-after-delivery off, ExoPlayer keeps the message and delivers it
     * again whenever that position is reached anew, such as after a seek back.
     */
    public static void scheduleMessage(ExoPlayer player, PositionTrigger trigger) {
        player.createMessage(new TriggerTarget(trigger, 27)).setLooper(Looper.getMainLooper())
                .setPosition(trigger.getPosition().toMillis()).setDeleteAfterDelivery(false).send();
    }

    public static void updateProgress(BillboardPlayer billboardPlayer) {
        PlayerState playerState = billboardPlayer.state;
        Lazy lazy = billboardPlayer.progressTracker;
        // Only the three states below touch the session. Every other state, IDLE and READY
        // included, just logs a warning.
        switch (playerState) {
            case READY_PLAYING: {
                PlayerSession playerSession3 = (PlayerSession) lazy.getValue();
                DelegatingWorker delegatingWorker2 = playerSession3.timer;
                String str2 = playerSession3.sessionId;
                // Each resume calls trackPlayer again with the same session id and a 500 ms
                // duration.
                Duration duration2 = TapsellHelper.durationOfMillis(500L);
                delegatingWorker2.trackPlayer(str2, duration2, playerSession3.player, playerSession3.config);
                break;
            }
            case READY_PAUSED: {
                PlayerSession playerSession2 = (PlayerSession) lazy.getValue();
                DelegatingWorker delegatingWorker = playerSession2.timer;
                String str = playerSession2.sessionId;
                delegatingWorker.getClass();
                str.getClass();
                // The timer's param2 map holds the running task per session id. The entry is
                // removed, and its runnable is also taken out of the executors in param1.
                LinkedHashMap linkedHashMap = (LinkedHashMap) delegatingWorker.param2;
                ScheduledTask loggerFactoryRemove = (ScheduledTask) linkedHashMap.remove(str);
                if (loggerFactoryRemove != null) {
                    TaskExecutors pref = (TaskExecutors) delegatingWorker.param1;
                    pref.remove(loggerFactoryRemove.getTodo());
                } else {
                    loggerFactoryRemove = null;
                }
                // Remaining time is triggerTime plus delay minus now. For example, a task
                // triggered at 1000 ms with a 500 ms delay and paused at 1200 ms keeps 300 ms,
                // stored in param3 under the same id.
                if (loggerFactoryRemove != null) {
                    // Keep the remaining time of the paused task
                    ScheduledTask baseTask = loggerFactoryRemove;
                    ((LinkedHashMap) delegatingWorker.param3).put(str, new PausedTask2(baseTask.getTodo(),
                            baseTask.getTriggerTime().plus(baseTask.getDelay()).minus(TapsellHelper.now())));
                }
                break;
            }
            case ENDED: {
                PlayerSession playerSession4 = (PlayerSession) lazy.getValue();
                DelegatingWorker delegatingWorker3 = playerSession4.timer;
                String str3 = playerSession4.sessionId;
                delegatingWorker3.getClass();
                str3.getClass();
                // Ending removes the task without saving a paused entry, so there is nothing left
                // to resume.
                ScheduledTask removedTask = (ScheduledTask) ((LinkedHashMap) delegatingWorker3.param2).remove(str3);
                if (removedTask != null) {
                    ((TaskExecutors) delegatingWorker3.param1).remove(removedTask.getTodo());
                    return;
                }
                break;
            }
            default:
                Logger logger = Logger.instance;
                String stateName = playerState.name();
                logger.warnWithTags("Billboard", "Player", "update progress state called with an invalid state", new Pair("State", stateName));
                return;
        }
    }

    public final ExoPlayer getMediaPlayer() {
        return player;
    }

    /**
     * Maps the wrapper's command to ExoPlayer's command code via getRef and asks the underlying
     * player.
     */
    public final boolean isCommandAvailable(PlayerCommand playerCommand) {
        playerCommand.getClass();
        return this.player.isCommandAvailable(playerCommand.getRef());
    }
}
