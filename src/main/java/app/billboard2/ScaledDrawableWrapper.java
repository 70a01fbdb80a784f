/*
 * Wraps another drawable and draws it inside this drawable's bounds. It scales the wrapped
 * drawable down to fit when it is larger, or centers it when it fits. Because it registers as the
 * wrapped drawable's callback, invalidations from the wrapped drawable are passed on as
 * invalidations of this wrapper.
 */
package app.billboard2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ScaledDrawableWrapper extends Drawable implements Drawable.Callback {
    public final Drawable wrapped;

    public ScaledDrawableWrapper(Drawable drawable) {
        wrapped = drawable;
        drawable.setCallback(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();

        // The scale is capped at 1, so the wrapped drawable is never enlarged.
        float dx = (getBounds().width() - wrapped.getBounds().width()) / 2f;
        float dy = (getBounds().height() - wrapped.getBounds().height()) / 2f;
        float scaleX = getBounds().width() / (float) wrapped.getBounds().width();
        float scaleY = getBounds().height() / (float) wrapped.getBounds().height();

        // With bounds of 100 by 100 and a wrapped size of 200 by 50, scaleX is 0.5 and scaleY is
        // 2, so scale is 0.5. The drawing is then 100 by 25 at the top-left, with no centering
        // offset. With bounds of 200 by 200 and a wrapped size of 100 by 100, scale is 1, and the
        // translation by 50, 50 centers it.
        float scale = Math.min(Math.min(scaleX, 1.0f), Math.min(scaleY, 1.0f));

        canvas.save();
        // A downscaled drawing is scaled about the origin and not translated, so it stays aligned
        // to the top-left corner.
        if (scale < 1.0f) {
            canvas.scale(scale, scale);
        } else {
            canvas.translate(dx, dy);
        }
        wrapped.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        drawable.getClass();
        // A redraw requested by the wrapped drawable is forwarded as this drawable's own
        // invalidation.
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        drawable.getClass();
        runnable.getClass();
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        drawable.getClass();
        runnable.getClass();
    }
}
