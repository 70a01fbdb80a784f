/*
 * Wraps a drawable loaded by name and draws it over an optional solid tint color. Its bounds start
 * at the wrapped drawable's intrinsic size, which is packed into size. Every later bounds change
 * is copied to the wrapped drawable so the two stay aligned.
 */
package app.billboard2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BoundedDrawable extends Drawable {
    public final Drawable drawable;
    public int tint;
    public final long size;

    public BoundedDrawable(Context context, String drawable) {
        super();

        drawable.getClass();

        Drawable loaded = DrawableLoader.loadDrawable(context, drawable);
        // The wrapped drawable gets its intrinsic bounds first, so it draws at natural size even
        // before this drawable's bounds are set.
        loaded.setBounds(0, 0, loaded.getIntrinsicWidth(), loaded.getIntrinsicHeight());

        this.drawable = loaded;
        int width = loaded.getIntrinsicWidth();
        int height = loaded.getIntrinsicHeight();
        int defaultValue = DimensionConstants.zero;
        // Width in the high 32 bits, height in the low 32 bits.
        this.size = ((long) width << 32) | ((long) height & 0xFFFFFFFFL);

        // Unpacks size back into width and height. For a 48 by 24 drawable, size is 48 shifted
        // left 32 bits OR 24, giving bounds 0, 0, 48, 24. When these bounds differ from the
        // current ones, onBoundsChange passes them on.
        setBounds(
                0,
                0,
                (int) (this.size >> 32),
                (int) (this.size & 0xFFFFFFFFL)
        );
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();

        int color = this.tint;
        // A tint of 0 means no fill. Any other color fills the whole canvas before the wrapped
        // drawable is drawn on top.
        if (color != 0) {
            canvas.drawColor(color);
        }
        this.drawable.draw(canvas);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent whatever the content.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        rect.getClass();

        // Keeps the wrapped drawable's bounds equal to this drawable's, so a resize also resizes
        // the inner drawable.
        this.drawable.setBounds(rect);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
