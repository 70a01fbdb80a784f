/*
 * A drawable of three dots that pulse: the middle dot grows while the two side dots shrink, then
 * the reverse. A ValueAnimator runs from 0 to 1 and back every 500 ms, without end, starting in
 * the constructor. draw reads fraction, which this class never assigns; the animator's
 * UpdateListener is given this drawable. All geometry is recomputed from getBounds on every draw,
 * so a bounds change only needs an invalidate. setVisible passes the visibility and the animator
 * to IndicatorDrawablesKt.followVisibility.
 */
package app.billboard2;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import anim.UpdateListener;

public final class DotsLoadingDrawable extends Drawable {
    public final Paint paint;
    public float fraction;
    public final long initialSize;
    public long size;
    public int backgroundColor;
    private final ValueAnimator animator;

    public DotsLoadingDrawable() {
        // For example, if 48 dp is 144 px, initialSize packs 144 into both halves, and setBounds
        // below unpacks it to a 144 by 144 box.
        int width = DpUtilsKt.dpToPx(48);
        int height = DpUtilsKt.dpToPx(48);
        int defaultValue = DimensionConstants.zero;

        // width in the high 32 bits, height in the low 32 bits
        this.initialSize = (long) width << 32 | height & 0xffffffffL;
        // size starts equal to initialSize. The constructor uses it only to set the first bounds.
        this.size = this.initialSize;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // -16777216 is 0xFF000000, opaque black as an ARGB int.
        paint.setColor(-16777216);
        this.paint = paint;

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A repeat count of -1 is ValueAnimator.INFINITE. With REVERSE, each pass alternates
        // between going 0 to 1 and going 1 to 0.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500L);
        animator.addUpdateListener(new UpdateListener(this, 1));
        animator.start();
        this.animator = animator;
        setBounds(0, 0, (int) (size >> 32), (int) (size & 0xffffffffL));
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        // A backgroundColor of 0 skips the fill, so the dots are drawn over whatever lies beneath.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        // width / 4 and width / 3 are integer divisions. With 144 by 144 bounds, gap is 36,
        // mainRadius is 48 and maxRadius is 24.
        float gap = Math.min(getBounds().height(), getBounds().width() / 4);
        float mainRadius = Math.min(getBounds().height(), getBounds().width() / 3);
        float maxRadius = Math.max(mainRadius, gap) / 2f;

        // Continuing that example, baseRadius is 20.4 and radiusDelta is 3.6, so each dot's radius
        // moves between 20.4 and 24. spacing is 48 - 3.6 plus 2 dp in pixels.
        float baseRadius = maxRadius * 0.85f;
        float radiusDelta = maxRadius - baseRadius;
        float spacing = 2f * maxRadius - radiusDelta + DpUtilsKt.dpToPx(2);

        float centerX = getBounds().exactCenterX();
        float centerY = getBounds().exactCenterY();
        // At fraction 0 the middle dot has radius 20.4 and the side dots 24; at fraction 1 the
        // sizes swap.
        float increasingRadius = baseRadius + fraction * radiusDelta;
        canvas.drawCircle(centerX, centerY, increasingRadius, paint);

        drawSpacedCircle(canvas, spacing, baseRadius, radiusDelta, 1 - fraction);
        // The same radius with opposite offsets draws the left and right dots mirrored around the
        // center.
        drawSpacedCircle(canvas, -spacing, baseRadius, radiusDelta, 1 - fraction);
    }

    private void drawSpacedCircle(Canvas canvas, float translateX, float baseRadius, float radiusDelta, float fractionDelta) {
        // save and restore keep each translation local, so the second side dot is not shifted by
        // the first.
        canvas.save();
        canvas.translate(translateX, 0f);

        float centerX = getBounds().exactCenterX();
        float centerY = getBounds().exactCenterY();
        float radius = baseRadius + fractionDelta * radiusDelta;

        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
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
        IndicatorDrawablesKt.followVisibility(visible, animator);
        return changed;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        rect.getClass();
        // Only a redraw is needed, since draw derives every size from the current bounds.
        invalidateSelf();
    }
}
