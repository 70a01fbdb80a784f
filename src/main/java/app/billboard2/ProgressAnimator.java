/*
 * Animates a float toward a target over 800 ms with the given interpolator. On every frame, an
 * update listener built with this object and the action is called. setProgress records each new
 * target and restarts the animator from value.
 */
package app.billboard2;

import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;

public final class ProgressAnimator {
    public final ValueAnimator animator;
    public float progress;
    public float value;

    public ProgressAnimator(BaseInterpolator baseInterpolator, kotlin.jvm.functions.Function0 action) {
        // The single value 1.0 is only a placeholder; setProgress replaces it through
        // setFloatValues before each start.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f);
        ofFloat.setDuration(800L);
        ofFloat.setInterpolator(baseInterpolator);
        ofFloat.addUpdateListener(new AnimationUpdateListener(this, action));

        this.animator = ofFloat;
    }

    public final void setProgress(float targets) {
        // A repeated target is ignored. A new target cancels any running animation and restarts
        // from value.
        if (targets == this.progress) {
            return;
        }

        this.progress = targets;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // The run starts from whatever value holds. With value at 0.4 and a target of 1.0, it
        // animates from 0.4 to 1.0 over 800 ms.
        valueAnimator.setFloatValues(this.value, targets);
        valueAnimator.start();
    }
}
