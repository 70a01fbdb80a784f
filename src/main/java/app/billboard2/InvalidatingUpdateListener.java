/*
 * Asks a SlidingBarDrawable to redraw on each animator frame. Both kinds do the same, because the
 * drawable reads the animated values itself in draw.
 */
package app.billboard2;

import android.animation.ValueAnimator;

public final class InvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final SlidingBarDrawable drawable;

   public InvalidatingUpdateListener(SlidingBarDrawable drawable, int kind) {
      this.kind = kind;
      this.drawable = drawable;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
      case 0: {
         animator.getClass();
         this.drawable.invalidateSelf();
         return;
      }
      default: {
         animator.getClass();
         this.drawable.invalidateSelf();
         return;
      }
      }
   }
}
