/*
 * Wraps an Animatable so that p starts it and q stops it. Kind 0 calls the Animatable directly,
 * and any other kind first casts it to AnimatedVectorDrawableCompat.
 */
package drawable;

import android.graphics.drawable.Animatable;

import android.support.v4.media.session.b_2;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimationController extends b_2 {

    public final int kind;
    public final Animatable animatable;

    public AnimationController(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }


    @Override
    public final void p() {
        switch (kind) {
            case 0:
                animatable.start();
                break;
            // For any non-zero kind the Animatable must be an AnimatedVectorDrawableCompat, or
            // this cast throws ClassCastException; the same holds in q.
            default:
                ((AnimatedVectorDrawableCompat) animatable).start();
        }
    }

    @Override
    public final void q() {
        switch (kind) {
            case 0:
                animatable.stop();
                break;
            default:
                ((AnimatedVectorDrawableCompat) animatable).stop();
        }
    }
}
