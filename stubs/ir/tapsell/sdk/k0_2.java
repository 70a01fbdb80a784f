// Stand-in for the outside legacy ad SDK's native video controller (not served): the video's
// progress record (n) and its playback state.
package ir.tapsell.sdk;

public class k0_2 {
    public final Progress n = new Progress();
    public volatile j0_2 state = j0_2.IDLE;

    public void a(j0_2 state) {
        this.state = state;
    }

    public static final class Progress {
        public volatile long videoDuration;

        public void setVideoDuration(long duration) {
            this.videoDuration = duration;
        }
    }
}
