// Stand-in for the outside legacy ad SDK's native video ad view (not served): its mute button (b)
// and the tracker that reports the ad's tracking URLs (i, built with the showing activity).
package ir.tapsell.sdk.advertiser;

import android.widget.ImageView;

import ir.tapsell.sdk.p0_2;

public class q_2 {
    public final ImageView b;
    public final p0_2 i;

    public q_2(ImageView muteButton, TapsellAdActivity activity) {
        this.b = muteButton;
        this.i = new p0_2(activity);
    }
}
