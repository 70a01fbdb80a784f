package drawable;

import android.animation.TimeInterpolator;

/**
 * Maps elapsed time to a frame position, so that each frame lasts its own duration.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public int[] durations;
    public int frameCount;
    public int totalDuration;

    @Override
    public final float getInterpolation(float input) {
        int elapsed = (int) ((input * this.totalDuration) + 0.5f);
        int frame = 0;
        while (frame < this.frameCount && elapsed >= this.durations[frame]) {
            elapsed -= this.durations[frame];
            frame++;
        }
        float withinFrame = frame < this.frameCount ? elapsed / (float) this.totalDuration : 0.0f;
        return (frame / (float) this.frameCount) + withinFrame;
    }
}
