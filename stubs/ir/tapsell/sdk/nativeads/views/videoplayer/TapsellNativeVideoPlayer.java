// Stand-in for the outside legacy ad SDK's native video player view (not served), over a media3
// player once one is attached.
package ir.tapsell.sdk.nativeads.views.videoplayer;

import androidx.media3.common.Player;

public class TapsellNativeVideoPlayer {
    public Player player;

    public boolean hasPlayer() {
        return player != null;
    }

    public long getDuration() {
        return player.getDuration();
    }
}
