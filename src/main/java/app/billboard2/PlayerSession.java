/*
 * Bundles a player and its VideoEventListeners with a session id generated at construction and a
 * DelegatingWorker built with argument 11. BillboardPlayer looks up progress tasks in that worker
 * by the session id.
 */
package app.billboard2;

import androidx.media3.common.Player;

import app.billboard.DelegatingWorker;
import app.util.IdGenerator;

public final class PlayerSession {
    public final Player player;
    public final VideoEventListeners config;
    public final String sessionId;
    public final DelegatingWorker timer;

    public PlayerSession(Player player, VideoEventListeners videoEventListeners) {
        player.getClass();
        this.player = player;
        this.config = videoEventListeners;
        this.sessionId = IdGenerator.generate();
        this.timer = new DelegatingWorker(11);
    }

}
