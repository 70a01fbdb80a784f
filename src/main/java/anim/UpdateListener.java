/*
 * Feeds a ValueAnimator's progress into a dots loading drawable on every frame.
 */
package anim;

import android.animation.ValueAnimator;

import app.billboard2.DotsLoadingDrawable;

/**
 * Kind 1 copies the animated fraction into the dots drawable and redraws it.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsLoadingDrawable drawable;
    public final int kind;

    public UpdateListener(DotsLoadingDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Any kind other than 1 makes the update do nothing.
        if (kind == 1) {
            // The cast expects Float values, as ofFloat produces; any other value type throws
            // ClassCastException.
            drawable.fraction = (Float) animator.getAnimatedValue();
            drawable.invalidateSelf();
        }
    }
}
