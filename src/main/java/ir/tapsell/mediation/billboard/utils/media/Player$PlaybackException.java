package ir.tapsell.mediation.billboard.utils.media;

import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * An error the video player reported while playing, with the player's own error as its cause.
 */
public final class Player$PlaybackException extends TapsellException {
    public Player$PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
