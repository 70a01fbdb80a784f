/*
 * A FrameLayout that reshapes its measured size to match a target width-to-height ratio. onMeasure
 * first measures normally. When a positive aspectRatio is set and the measured ratio is off by
 * more than 1%, it shrinks or grows one dimension according to resizeMode and measures again with
 * exact specs. Both setters request a new layout only when the value actually changes. A zero or
 * negative ratio leaves the normal measurement untouched.
 */
package ir.tapsell.mediation.billboard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.manager.g_2;

import billboardcore.AspectRatioListener;
import app.billboard2.ScaleType;

public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Set to FIT in the constructor.
     */
    public ScaleType resizeMode;
    /**
     * Target width divided by height. The initial value of 0 disables the adjustment.
     */
    public float aspectRatio;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resizeMode = ScaleType.FIT;
        this.layoutRunnable = new g_2(this, 3);
    }

    public static final int UNSET_VALUE = 0;
    /**
     * A runnable built with this view and posted to it, whose flag b keeps it from being posted
     * again while b is true.
     */
    public final g_2 layoutRunnable;

    public final ScaleType getResizeMode$billboard_release() {
        return this.resizeMode;
    }

    public final void setResizeMode$billboard_release(ScaleType mode) {
        if (this.resizeMode != mode) {
            this.resizeMode = mode;
            this.requestLayout();
        }
    }

    // Re-measures with exact sizes when the measured ratio differs from the target by more than 1%.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!(this.aspectRatio <= 0.0F)) {
            int originalWidth = this.getMeasuredWidth();
            int originalHeight = this.getMeasuredHeight();
            float viewAspectRatio = (float)originalWidth / (float)originalHeight;
            // Deformation is the target ratio over the actual ratio, minus one. With a target of
            // 2.0 and a 300x300 measure, it is 2.0 / 1.0 - 1 = 1.0, which is positive because the
            // view is too tall for the target.
            float aspectDeformation = this.aspectRatio / viewAspectRatio - (float)1;
            float modifiedWidth;
            float modifiedHeight;
            if (!(Math.abs(aspectDeformation) <= 0.01F)) {
                switch (this.resizeMode) {
                    case FIXED_WIDTH:
                        modifiedHeight = (float)originalWidth / this.aspectRatio;
                        // The int cast truncates, so a computed 150.7 becomes 150.
                        originalHeight = (int)modifiedHeight;
                        break;
                    case FIXED_HEIGHT:
                        modifiedWidth = (float)originalHeight * this.aspectRatio;
                        originalWidth = (int)modifiedWidth;
                        break;
                    // ZOOM grows a dimension while FIT shrinks one. With 300x300 and ratio 2.0,
                    // ZOOM sets the width to 600, while FIT below sets the height to 150.
                    case ZOOM:
                        if (aspectDeformation > 0.0F) {
                            modifiedWidth = (float)originalHeight * this.aspectRatio;
                            originalWidth = (int)modifiedWidth;
                        } else {
                            modifiedHeight = (float)originalWidth / this.aspectRatio;
                            originalHeight = (int)modifiedHeight;
                        }
                        break;
                    case FIT:
                        if (aspectDeformation > 0.0F) {
                            modifiedHeight = (float)originalWidth / this.aspectRatio;
                            originalHeight = (int)modifiedHeight;
                        } else {
                            modifiedWidth = (float)originalHeight * this.aspectRatio;
                            originalWidth = (int)modifiedWidth;
                        }
                        break;
                }

                // The runnable is posted in both branches, whether or not the size changed, but
                // only while its flag is still false.
                if (!this.layoutRunnable.b) {
                    this.layoutRunnable.b = true;
                    ((AspectRatioFrameLayout) this.layoutRunnable.c).post(this.layoutRunnable);
                }

                // The second measure uses EXACTLY specs so that the frame and its children take
                // the adjusted size.
                super.onMeasure(MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(originalHeight, MeasureSpec.EXACTLY));
            } else if (!this.layoutRunnable.b) {
                this.layoutRunnable.b = true;
                ((AspectRatioFrameLayout) this.layoutRunnable.c).post(this.layoutRunnable);
            }
        }

    }

    public final void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            this.requestLayout();
        }

    }

    public final void setAspectRatioListener(AspectRatioListener listener) {
    }
}
