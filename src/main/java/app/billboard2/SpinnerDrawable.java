/*
 * Draws an indeterminate circular spinner. Its start angle turns from 0 to 360 every second and
 * its sweep goes from 20 to 300 every 1.8 seconds. CircularProgressUpdater writes both values into
 * fields. The stroke width is scaled by rotation.value. The constructor sets the bounds to a 36 dp
 * square, and setVisible hands both animators to followVisibility.
 */
package app.billboard2;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable {
   public final FadeAnimator rotation = new FadeAnimator(new app.startup2.DispatchLambda(this, 8));
   public final Paint paint;
   public int backgroundColor;
   public float startAngle;
   public int color = Color.BLACK;
   public float sweepAngle;
   public boolean running = true;
   /**
    * Packed default size, 36 dp square in pixels.
    */
   public final long size;
   public long boundsBits;
   public final float strokeWidth;
   private final ValueAnimator[] animators;

   public SpinnerDrawable() {
      long width = DpUtilsKt.dpToPx(36);
      long height = DpUtilsKt.dpToPx(36);
      int defaultSize = DimensionConstants.zero;
      // Width in the upper 32 bits, height in the lower 32 bits.
      this.size = (width & 4294967295L) << 32 | height & 4294967295L;
      // boundsBits starts equal to the default size and is unpacked below into the initial bounds.
      this.boundsBits = this.size;
      float density = Resources.getSystem().getDisplayMetrics().density;
      float stroke = (float)4 * density;
      this.strokeWidth = stroke;
      Paint newPaint = new Paint(1);
      newPaint.setColor(-16777216);
      newPaint.setStyle(Style.STROKE);
      newPaint.setStrokeWidth(stroke);
      newPaint.setStrokeCap(Cap.ROUND);
      this.paint = newPaint;
      ValueAnimator angleAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 360.0F});
      angleAnimator.setRepeatCount(-1);
      // Runs forever (-1 is INFINITE), restarting at 0 each second.
      angleAnimator.setRepeatMode(1);
      angleAnimator.setDuration(1000L);
      angleAnimator.setInterpolator(new LinearInterpolator());
      angleAnimator.addUpdateListener(new CircularProgressUpdater(this, 0));
      angleAnimator.start();
      // No interpolator is set here, so ValueAnimator's default accelerate-decelerate one applies.
      ValueAnimator sweepAnimator = ValueAnimator.ofFloat(new float[]{20.0F, 300.0F});
      sweepAnimator.setRepeatCount(-1);
      sweepAnimator.setRepeatMode(1);
      sweepAnimator.setDuration(1800L);
      sweepAnimator.addUpdateListener(new CircularProgressUpdater(this, 1));
      sweepAnimator.start();
      this.animators = new ValueAnimator[]{angleAnimator, sweepAnimator};
      // The upper 32 bits give the width and the lower 32 bits the height.
      int boundsWidth = (int)(this.boundsBits >> 32);
      int boundsHeight = (int)(this.boundsBits & 4294967295L);
      this.setBounds(0, 0, boundsWidth, boundsHeight);
   }

   @Override
   public final void draw(Canvas canvas) {
      canvas.getClass();
      int background = this.backgroundColor;
      if (background != 0) {
         // A background of 0 skips the fill; drawColor fills the whole clip, not only the bounds.
         canvas.drawColor(background);
      }

      // Integer division: a 73x73 bounds gives radius 36.
      int radius = Math.min(this.getBounds().width(), this.getBounds().height()) / 2;
      float stroke = this.strokeWidth * this.rotation.value;
      Paint arcPaint = this.paint;
      arcPaint.setColor(this.color);
      arcPaint.setStrokeWidth(stroke);
      // A zero width would draw as a hairline, so nothing is drawn then.
      if (arcPaint.getStrokeWidth() > 0.0F) {
         float two = (float)2;
         // The arc's square has side 2 * radius around the centre and is inset by half the stroke,
         // so the stroke stays inside it.
         canvas.drawArc((float)this.getBounds().centerX() - (float)radius + arcPaint.getStrokeWidth() / two, (float)this.getBounds().centerY() - (float)radius + arcPaint.getStrokeWidth() / two, (float)this.getBounds().centerX() + (float)radius - arcPaint.getStrokeWidth() / two, (float)this.getBounds().centerY() + (float)radius - arcPaint.getStrokeWidth() / two, this.startAngle, this.sweepAngle, false, (Paint)arcPaint);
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
   public final void onBoundsChange(Rect bounds) {
      bounds.getClass();
      // Bounds changes, including the setBounds call in the constructor, trigger a redraw.
      this.invalidateSelf();
   }

   @Override
   public boolean setVisible(boolean visible, boolean restart) {
      boolean changed = super.setVisible(visible, restart);
      IndicatorDrawablesKt.followVisibility(visible, animators);
      return changed;
   }
}
