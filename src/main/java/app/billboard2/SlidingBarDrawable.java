/*
 * Draws an indeterminate bar: a pill segment slides left to right in a loop while its width grows
 * and shrinks. Both ValueAnimators start in the constructor and their listeners only invalidate,
 * so draw reads the animated values itself. The drawing is squashed vertically by
 * slideAnimation.value. setVisible passes the new visibility and both animators to
 * followVisibility.
 */
package app.billboard2;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SlidingBarDrawable extends Drawable {
   public final ValueAnimator slideAnimator;
   public final ValueAnimator pulseAnimator;
   public final FadeAnimator slideAnimation = new FadeAnimator(new app.startup2.DispatchLambda(this, 9));
   public final Paint paint;
   public int color = Color.BLACK;
   public boolean running = true;

   public SlidingBarDrawable() {
      Paint fillPaint = new Paint(1);
      fillPaint.setStyle(Style.FILL);
      this.paint = fillPaint;
      // The centre travels from -0.1 to 1.1 of the width, so the bar enters and leaves past the
      // edges.
      ValueAnimator slide = ValueAnimator.ofFloat(new float[]{-0.1F, 1.1F});
      // -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so each pass starts again from the
      // left.
      slide.setRepeatCount(-1);
      slide.setRepeatMode(1);
      slide.setDuration(800L);
      slide.setInterpolator(new LinearInterpolator());
      slide.addUpdateListener(new InvalidatingUpdateListener(this, 0));
      slide.start();
      this.slideAnimator = slide;
      ValueAnimator pulse = ValueAnimator.ofFloat(new float[]{0.1F, 0.7F});
      pulse.setRepeatCount(-1);
      // Mode 2 is REVERSE, so the width goes from 0.1 to 0.7 and back, one second each way.
      pulse.setRepeatMode(2);
      pulse.setDuration(1000L);
      pulse.setInterpolator(new LinearInterpolator());
      pulse.addUpdateListener(new InvalidatingUpdateListener(this, 1));
      pulse.start();
      this.pulseAnimator = pulse;
   }

   @Override
   public final void draw(Canvas canvas) {
      Paint barPaint = this.paint;
      canvas.getClass();
      Object slideValue = this.slideAnimator.getAnimatedValue();
      float slideFraction;
      // Any value that is not a Float counts as 0.
      if (slideValue instanceof Float) {
         slideFraction = ((Number)slideValue).floatValue();
      } else {
         slideFraction = 0.0F;
      }

      Object pulseValue = this.pulseAnimator.getAnimatedValue();
      float pulseFraction;
      if (pulseValue instanceof Float) {
         pulseFraction = ((Number)pulseValue).floatValue();
      } else {
         pulseFraction = 0.0F;
      }

      // The centre and width are measured from x = 0, not from bounds.left: width 300, slide 0.5
      // and pulse 0.4 give a bar from 90 to 210.
      float barCenter = slideFraction * (float)this.getBounds().width();
      float barWidth = pulseFraction * (float)this.getBounds().width();
      float scale = this.slideAnimation.value;
      float centerX = this.getBounds().exactCenterX();
      float centerY = this.getBounds().exactCenterY();
      int save = canvas.save();
      canvas.scale(1.0F, scale, centerX, centerY);

      try {
         barPaint.setColor(this.color);
         float halfWidth = barWidth / (float)2;
         float left = barCenter - halfWidth;
         float top = this.getBounds().top;
         float right = barCenter + halfWidth;
         float bottom = this.getBounds().bottom;
         // Half the height as radius gives rounded ends.
         float radiusX = (float)this.getBounds().height() / 2.0F;
         float radiusY = (float)this.getBounds().height() / 2.0F;
         canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, barPaint);
      } finally {
         canvas.restoreToCount(save);
      }

   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public final int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public boolean setVisible(boolean visible, boolean restart) {
      boolean changed = super.setVisible(visible, restart);
      IndicatorDrawablesKt.followVisibility(visible, slideAnimator, pulseAnimator);
      return changed;
   }
}
