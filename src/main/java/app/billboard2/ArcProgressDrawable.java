/*
 * Draws a circular progress arc that starts at 12 o'clock, using a square fitted inside the
 * drawable's bounds. The arc's sweep comes from sweepAnimation.value as a fraction of a full turn.
 * The stroke width, or the scale of the whole arc when filled, comes from startAnimation.value.
 * Each animator is given an ArcProgressCallback bound to this drawable, and draw reads both values
 * on every frame. When trackColor is non-zero, the part of the circle the progress does not cover
 * is drawn in that colour. Alpha and colour filter calls are ignored.
 */
package app.billboard2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ArcProgressDrawable extends Drawable {
   public final FadeAnimator startAnimation = new FadeAnimator(new ArcProgressCallback(this, 1));
   public final ProgressAnimator sweepAnimation = new ProgressAnimator(new AccelerateDecelerateInterpolator(), new ArcProgressCallback(this, 0));
   public final Paint paint;
   /**
    * Scratch rectangle for the arc, reset on every draw; it is separate from the drawable's own
    * bounds.
    */
   public final RectF bounds;
   public int color = Color.BLACK;
   public final float strokeWidth;
   public boolean filled;
   public int trackColor;
   public boolean running = true;
   public float progress;

   public ArcProgressDrawable() {
      int zero = DpUtilsKt.ZERO;
      float density = Resources.getSystem().getDisplayMetrics().density;
      // A 4 dp stroke in pixels, for example 10 px at density 2.5.
      float stroke = (float)4 * density;
      this.strokeWidth = stroke;
      Paint newPaint = new Paint(1);
      newPaint.setColor(-16777216);
      newPaint.setStyle(Style.STROKE);
      newPaint.setStrokeWidth(stroke);
      newPaint.setStrokeCap(Cap.ROUND);
      this.paint = newPaint;
      this.bounds = new RectF();
   }

   @Override
   public final void draw(Canvas canvas) {
      canvas.getClass();
      float centerX = this.getBounds().exactCenterX();
      float centerY = this.getBounds().exactCenterY();
      RectF arcRect = this.bounds;
      // The rectangle is collapsed onto the centre, and the negative inset then grows it to a
      // square whose side is the shorter bound; 200x100 bounds centred at (100,50) give
      // (50,0,150,100).
      arcRect.set(centerX, centerY, centerX, centerY);
      float outset = -(Math.min(this.getBounds().width(), this.getBounds().height()) / (float)2);
      arcRect.inset(outset, outset);
      float halfStroke = this.strokeWidth / (float)2;
      // Shrinking by half the stroke keeps the stroke inside the square; with a 10 px stroke the
      // example becomes (55,5,145,95).
      arcRect.inset(halfStroke, halfStroke);
      Style style = Style.STROKE;
      if (this.filled) {
         style = Style.FILL_AND_STROKE;
      }

      Paint arcPaint = this.paint;
      arcPaint.setStyle(style);
      FadeAnimator scaleAnimation = this.startAnimation;
      float stroke = this.strokeWidth;
      arcPaint.setStrokeWidth(scaleAnimation.value * stroke);
      // Animated fraction to degrees, so 0.25 gives a 90 degree sweep.
      float sweep = this.sweepAnimation.value * 360.0F + 0.0F;
      int outerSave = canvas.save();
      // Rotating by -90 moves angle 0 from 3 o'clock to 12 o'clock.
      canvas.rotate(-90.0F, centerX, centerY);

      try {
         float scale;
         // A filled arc grows as a whole around the centre; an unfilled one keeps full size and
         // only its stroke thickness is animated.
         if (this.filled) {
            scale = scaleAnimation.value;
         } else {
            scale = 1.0F;
         }

         int innerSave = canvas.save();
         canvas.scale(scale, scale, centerX, centerY);

         try {
            boolean hidden;
            // Android draws a zero stroke width as a hairline, so an unfilled arc with zero width
            // is skipped entirely, track included.
            if (!this.filled && arcPaint.getStrokeWidth() == 0.0F) {
               hidden = true;
            } else {
               hidden = false;
            }

            if (!hidden) {
               arcPaint.setColor(this.color);
               // useCenter is set from filled, so a filled arc is drawn as a pie wedge.
               canvas.drawArc((RectF)arcRect, 0.0F, sweep, this.filled, (Paint)arcPaint);
            }

            int track = this.trackColor;
            // A trackColor of 0 means no track is drawn.
            if (track != 0 && !hidden) {
               arcPaint.setColor(track);
               float gap;
               if (this.filled) {
                  gap = 0.0F;
               } else {
                  // The track starts gap after the progress end and ends gap before its start:
                  // sweep 90 with gap 5 starts at 95 and sweeps 260.
                  gap = this.strokeWidth / (float)2;
               }

               canvas.drawArc((RectF)arcRect, sweep + gap, 360.0F - sweep - gap * (float)2, this.filled, (Paint)arcPaint);
            }
         } catch (Throwable e) {
            // Restoring before rethrowing keeps the canvas save stack balanced if drawing fails.
            canvas.restoreToCount(innerSave);
            throw e;
         }

         canvas.restoreToCount(innerSave);
      } catch (Throwable e) {
         canvas.restoreToCount(outerSave);
         throw e;
      }

      canvas.restoreToCount(outerSave);
   }

   /**
    * Alpha and colour filters have no effect; getOpacity always reports translucent.
    */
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
