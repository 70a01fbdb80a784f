/*
 * Copies each frame's animated float into an angle field of a SpinnerDrawable and then asks that
 * drawable to redraw.
 */
package app.billboard2;

import android.animation.ValueAnimator;

public final class CircularProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final SpinnerDrawable drawable;

   public CircularProgressUpdater(SpinnerDrawable drawable, int kind) {
      this.kind = kind;
      this.drawable = drawable;
   }

   // Kind 0 drives the start angle, any other kind the sweep angle.
   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
      case 0: {
         animator.getClass();
         Object animatedValue = animator.getAnimatedValue();
         animatedValue.getClass();
         // The cast assumes the animator was built with ofFloat; any other value type throws
         // ClassCastException.
         float value = (Float)animatedValue;
         SpinnerDrawable target = this.drawable;
         target.startAngle = value;
         // The invalidation makes draw run again and read the angle just stored.
         target.invalidateSelf();
         return;
      }
      default: {
         animator.getClass();
         Object animatedValue = animator.getAnimatedValue();
         animatedValue.getClass();
         float value = (Float)animatedValue;
         SpinnerDrawable target = this.drawable;
         target.sweepAngle = value;
         target.invalidateSelf();
         return;
      }
      }
   }
}
