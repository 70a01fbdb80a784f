/*
 * Drives a 400 ms linear animation. Each frame goes to an AnimationUpdateListener built with this
 * object and the caller's onUpdate callback.
 */
package app.billboard2;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;

/**
 * Animates a value between 0 and 1 whenever the visibility flag changes,
 * reusing one {@link ValueAnimator}.
 */
public final class FadeAnimator {
    /**
     * Starts visible at full value, matching the animator's initial single value of 1.
     */
    public boolean visible = true;
    public float value = 1f;
    public final ValueAnimator animator;

    public FadeAnimator(Function0 onUpdate) {
        animator = ValueAnimator.ofFloat(1f);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimationUpdateListener(this, onUpdate));
    }

    public void setVisible(boolean newState) {
        // A repeated call with the current state returns early, so a running fade is not
        // restarted.
        if (visible == newState) return;
        visible = newState;

        // Showing animates from 0 to 1 and hiding from 1 to 0. setFloatValues replaces the
        // animator's range before each start.
        float[] values = newState ? new float[]{0f, 1f} : new float[]{1f, 0f};

        animator.setFloatValues(values);
        animator.start();
    }
}
