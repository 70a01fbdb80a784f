/*
 * Plays an AnimationDrawable's frames through an ObjectAnimator that animates its currentIndex
 * property from the first frame to the last, or from last to first when reversed. A
 * FrameInterpolator is filled with each frame's duration in play order and with their total. That
 * total also becomes the animator's duration, so elapsed time can map to frames of unequal length.
 * The overrides report oneShot and start, reverse or cancel that single animator.
 */
package drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import android.support.v4.media.session.b_2;

public final class FrameAnimationController extends b_2 {

    public final boolean oneShot;
    public final ObjectAnimator animator;

    public FrameAnimationController(AnimationDrawable animationState, boolean reversed, boolean oneShot) {
        // 获取帧数
        int animatorFrameCount = animationState.getNumberOfFrames();
        // 获取最后一帧的索引
        int lastFrame = animatorFrameCount - 1;

        // 取首位帧的索引
        int startIndex = reversed ? lastFrame : 0;
        int endIndex = reversed ? 0 : lastFrame;

        // 在当前AnimationDrawable中配置Animator

        FrameInterpolator interpolator = new FrameInterpolator();

        int frameCount = animationState.getNumberOfFrames();
        interpolator.frameCount = frameCount;

        // 主要是为了给durations赋值
        int[] durations = interpolator.durations;
        if (durations == null || durations.length < frameCount) {
            interpolator.durations = new int[frameCount];
        }

        int total = 0;

        durations = interpolator.durations;

        for (int i = 0; i < frameCount; ++i) {  //获取每一帧的时长并计算总时长
            // When reversed, slot i takes frame frameCount - i - 1, so with three frames the
            // durations are read as frame 2, then 1, then 0.
            int duration = animationState.getDuration(reversed ? frameCount - i - 1 : i);
            durations[i] = duration;
            total += duration;
        }

        interpolator.totalDuration = total;

        ObjectAnimator animator = ObjectAnimator.ofInt(animationState, "currentIndex", startIndex, endIndex);

        // With auto-cancel on, starting another ObjectAnimator on the same target and property
        // cancels this one.
        animator.setAutoCancel(true);

        // The run length is the sum of the frame durations; for example frames of 100, 200 and 300
        // ms give a 600 ms animator.
        animator.setDuration((long) total);

        animator.setInterpolator(interpolator);


        this.oneShot = oneShot;
        this.animator = animator;
    }


    @Override
    public final boolean b() {
        return this.oneShot;
    }

    @Override
    public final void o() {
        this.animator.reverse();
    }

    @Override
    public final void p() {
        this.animator.start();
    }

    @Override
    public final void q() {
        this.animator.cancel();
    }
}
