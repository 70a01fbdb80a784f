/*
 * A View that shows a progress value as either a linear bar, held by HorizontalDrawable, or an
 * arc, held by CircularDrawable, used as the view background. Every setter stores its field and
 * then calls update. update maps progress into a fraction of the min to max range and pushes
 * colors, visibility, fill and that fraction into the current drawable through
 * MutablePropertyAdapter objects. Each property is written only when it differs from the
 * drawable's value. setHorizontal swaps in a fresh drawable, so update must follow to copy the
 * current fields into it.
 */
package app.billboard2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.appmetrica.analytics.impl.op;

public final class ProgressView extends View {
    public Marker state;
    public boolean horizontal;
    /**
     * The default range is 0 to 100, so with defaults the progress value is read as a percentage.
     */
    public float max;
    public float min;
    public int progressColor;
    public int trackColor;
    public boolean visible;
    public float progress;
    /**
     * fill is pushed only to the circular drawable; the linear branch of update never sets it.
     */
    public boolean fill;

    public ProgressView(Context context) {
        super(context);
        // The field starts as a horizontal state and horizontal starts true, so
        // setHorizontal(true) on a new view returns early and keeps this drawable.
        this.state = new HorizontalDrawable();
        this.horizontal = true;
        this.max = 100.0f;
        // -16711681 is 0xFF00FFFF, opaque cyan, and -1 is 0xFFFFFFFF, opaque white, as ARGB ints.
        this.progressColor = -16711681;
        this.trackColor = -1;
        this.visible = true;
        context.getClass();
        setType(new HorizontalDrawable());
    }

    /**
     * Records the state and installs its drawable as the background. update writes only to the
     * drawable held by state, so the two must stay in step.
     */
    private final void setType(Marker drawable) {
        this.state = drawable;
        if (drawable instanceof CircularDrawable) {
            setBackground(((CircularDrawable) drawable).drawable);
        } else if (drawable instanceof HorizontalDrawable) {
            HorizontalDrawable horizontalDrawable = (HorizontalDrawable) drawable;
            setBackground(horizontalDrawable.drawable);
        } else {
            op.b();
        }
    }

    public final void update() {
        // The result is not clamped. With min 10, max 20 and progress 15 the fraction is 0.5, and
        // progress 25 gives 1.5. If max equals min, the float division yields NaN or infinity, and
        // that value is passed on.
        float fraction = (this.progress - this.min) / (this.max - this.min);
        Marker marker = this.state;
        Object obj;
        if (marker instanceof CircularDrawable) {
            ArcProgressDrawable arcProgressDrawable = ((CircularDrawable) marker).drawable;
            // The second argument to each adapter is a running index, 4 to 12 in this method,
            // after the indices ColorIndicatorView uses.
            MutablePropertyAdapter mutablePropertyAdapter = new MutablePropertyAdapter(0, 4, ArcProgressDrawable.class, arcProgressDrawable, "color", "getColor()I");
            obj = this.progressColor;
            if (!mutablePropertyAdapter.get().equals(obj)) {
                mutablePropertyAdapter.setValue(obj);
            }
            // Each block reads the drawable again through this.state. state does not change during
            // update, so each block reaches the same object.
            arcProgressDrawable = ((CircularDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter2 = new MutablePropertyAdapter(0, 5, ArcProgressDrawable.class, arcProgressDrawable, "trackColor", "getTrackColor()I");
            obj = this.trackColor;
            if (!mutablePropertyAdapter2.get().equals(obj)) {
                mutablePropertyAdapter2.setValue(obj);
            }
            arcProgressDrawable = ((CircularDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter3 = new MutablePropertyAdapter(0, 6, ArcProgressDrawable.class, arcProgressDrawable, "visible", "getVisible()Z");
            obj = this.visible;
            if (!mutablePropertyAdapter3.get().equals(obj)) {
                mutablePropertyAdapter3.setValue(obj);
            }
            arcProgressDrawable = ((CircularDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter4 = new MutablePropertyAdapter(0, 7, ArcProgressDrawable.class, arcProgressDrawable, "fill", "getFill()Z");
            obj = this.fill;
            if (!mutablePropertyAdapter4.get().equals(obj)) {
                mutablePropertyAdapter4.setValue(obj);
            }
            ArcProgressDrawable arcProgressDrawable2 = ((CircularDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter5 = new MutablePropertyAdapter(0, 8, ArcProgressDrawable.class, arcProgressDrawable2, "progress", "getProgress()F");
            // Float.equals treats two NaN values as equal, so a NaN fraction already stored is not
            // written again.
            Float circularProgress = Float.valueOf(fraction);
            if (!mutablePropertyAdapter5.get().equals(circularProgress)) {
                mutablePropertyAdapter5.setValue(circularProgress);
                return;
            }
            return;
        }
        // A state that is neither circular nor horizontal matches no branch, and update then
        // changes nothing.
        if (marker instanceof HorizontalDrawable) {
            LinearProgressDrawable linearProgressDrawable = ((HorizontalDrawable) marker).drawable;
            MutablePropertyAdapter mutablePropertyAdapter6 = new MutablePropertyAdapter(0, 9, LinearProgressDrawable.class, linearProgressDrawable, "color", "getColor()I");
            obj = this.progressColor;
            if (!mutablePropertyAdapter6.get().equals(obj)) {
                mutablePropertyAdapter6.setValue(obj);
            }
            linearProgressDrawable = ((HorizontalDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter7 = new MutablePropertyAdapter(0, 10, LinearProgressDrawable.class, linearProgressDrawable, "trackColor", "getTrackColor()I");
            obj = this.trackColor;
            if (!mutablePropertyAdapter7.get().equals(obj)) {
                mutablePropertyAdapter7.setValue(obj);
            }
            linearProgressDrawable = ((HorizontalDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter8 = new MutablePropertyAdapter(0, 11, LinearProgressDrawable.class, linearProgressDrawable, "visible", "getVisible()Z");
            obj = this.visible;
            if (!mutablePropertyAdapter8.get().equals(obj)) {
                mutablePropertyAdapter8.setValue(obj);
            }
            LinearProgressDrawable linearProgressDrawable2 = ((HorizontalDrawable) this.state).drawable;
            MutablePropertyAdapter mutablePropertyAdapter9 = new MutablePropertyAdapter(0, 12, LinearProgressDrawable.class, linearProgressDrawable2, "progress", "getProgress()F");
            Float linearProgress = Float.valueOf(fraction);
            if (!mutablePropertyAdapter9.get().equals(linearProgress)) {
                mutablePropertyAdapter9.setValue(linearProgress);
            }
        }
    }

    public final boolean getFill() {
        return this.fill;
    }

    public final boolean getHorizontal() {
        return this.horizontal;
    }

    public final float getMax() {
        return this.max;
    }

    public final float getMin() {
        return this.min;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getProgressColor() {
        return this.progressColor;
    }

    public final int getTrackColor() {
        return this.trackColor;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    /**
     * Each setter runs a full update. Changing min, max and progress together costs three passes,
     * and the fraction may be briefly out of range in between.
     */
    public final void setFill(boolean fill) {
        this.fill = fill;
        update();
    }

    public final void setHorizontal(boolean horizontal) {
        // The early return keeps the current drawable when the orientation is unchanged.
        if (this.horizontal == horizontal) {
            return;
        }
        this.horizontal = horizontal;
        // Switching builds a new default drawable; the update below copies every current field
        // into it, so no earlier setting is lost.
        setType(horizontal ? new HorizontalDrawable() : new CircularDrawable());
        update();
    }

    public final void setMax(float max) {
        this.max = max;
        update();
    }

    public final void setMin(float min) {
        this.min = min;
        update();
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        update();
    }

    public final void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        update();
    }

    public final void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        update();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }
}
