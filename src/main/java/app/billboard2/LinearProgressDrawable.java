package app.billboard2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws a horizontal pill-shaped progress bar. The whole width is drawn in trackColor, then a bar
 * in progressColor from the left edge to the fraction progressAnimation.value. Everything is
 * squashed vertically about the centre by scaleAnimation.value. Each animator is given a
 * DrawableInvalidateCallback bound to this drawable.
 */
public final class LinearProgressDrawable extends Drawable {
   public final FadeAnimator scaleAnimation;
   public final ProgressAnimator progressAnimation;
   public final Paint paint;
   public int progressColor;
   public int trackColor;
   public float thickness;
   public boolean running;
   public float progress;

   public LinearProgressDrawable() {
      DrawableInvalidateCallback scaleCallback = new DrawableInvalidateCallback(this, 1);
      this.scaleAnimation = new FadeAnimator(scaleCallback);
      DrawableInvalidateCallback progressCallback = new DrawableInvalidateCallback(this, 0);
      LinearInterpolator interpolator = new LinearInterpolator();
      // Unlike the arc drawable, this animator is given a linear interpolator.
      this.progressAnimation = new ProgressAnimator(interpolator, progressCallback);
      this.progressColor = Color.BLACK;
      this.trackColor = Color.YELLOW;
      this.running = true;
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      Paint fillPaint = new Paint(1);
      fillPaint.setStyle(Style.FILL);
      this.paint = fillPaint;
   }

   @Override
   public final void draw(Canvas canvas) {
      Paint barPaint = this.paint;
      canvas.getClass();
      float scale = this.scaleAnimation.value;
      float centerX = this.getBounds().exactCenterX();
      float centerY = this.getBounds().exactCenterY();
      int save = canvas.save();
      // Only the y axis is scaled, about the centre: at 0.5 a 20 px tall bar is drawn 10 px tall
      // in the middle.
      canvas.scale(1.0F, scale, centerX, centerY);

      try {
         // The track is drawn first so the progress bar paints over it.
         barPaint.setColor(this.trackColor);
         float left = this.getBounds().left;
         float top = this.getBounds().top;
         float right = this.getBounds().right;
         float bottom = this.getBounds().bottom;
         // A corner radius of half the height gives fully rounded ends.
         float trackRadius = (float)this.getBounds().height() / (float)2;
         canvas.drawRoundRect(left, top, right, bottom, trackRadius, trackRadius, barPaint);
         barPaint.setColor(this.progressColor);
         left = this.getBounds().left;
         top = this.getBounds().top;
         // The end is value times width, offset by bounds.left. With left 10, width 200 and value 0.5
         // it ends at x = 110.
         float progressEnd = left + this.progressAnimation.value * this.getBounds().width();
         bottom = this.getBounds().bottom;
         float progressRadius = (float)this.getBounds().height() / (float)2;
         canvas.drawRoundRect(left, top, progressEnd, bottom, progressRadius, progressRadius, barPaint);
      } finally {
         // The finally block restores the canvas even if drawing throws.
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
}
