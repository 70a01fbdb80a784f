/*
 * Draws one child of a shared DrawableContainerState at a time. onStateChange maps the new state
 * set to a child index, and selectDrawable swaps the current child: it hides the old one and
 * copies visibility, state, level, bounds, alpha and color filter onto the new one. Alpha and
 * color filter are kept in the state, so a child selected later gets them too. Drawing, sizing,
 * opacity and invalidation all go through the current child.
 */
package drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shows one child of its DrawableContainerState at a time, picked by the drawable state.
 */
public class ContainerDrawable extends Drawable implements Drawable.Callback {
    /**
     * Built in the constructor from orig with this drawable as its owner, and handed out as the
     * constant state.
     */
    public final DrawableContainerState state;
    public Drawable current;
    /**
     * -1 means no child is selected, and it always goes together with current being null.
     */
    public int currentIndex = -1;
    /**
     * Stays false until setAlpha is first called, so children keep their own alpha until then.
     */
    private boolean hasAlpha;

    public ContainerDrawable(DrawableContainerState orig, Resources res) {
        this.state = new DrawableContainerState(orig, this, res);
    }

    public final boolean selectDrawable(int index) {
        // Selecting the already chosen index returns false and skips the invalidate.
        if (index == this.currentIndex) {
            return false;
        }
        if (this.current != null) {
            this.current.setVisible(false, false);
        }
        // Any index outside 0 to numChildren-1, such as -1, clears the selection instead of
        // picking a child.
        if (index >= 0 && index < this.state.numChildren) {
            Drawable next = this.state.getChild(index);
            this.current = next;
            this.currentIndex = index;
            if (next != null) {
                // Passing true as the restart flag restarts the child's own animations when it
                // becomes visible.
                next.setVisible(isVisible(), true);
                next.setState(getState());
                next.setLevel(getLevel());
                next.setBounds(getBounds());
                if (this.hasAlpha) {
                    next.setAlpha(this.state.mAlpha);
                }
                if (this.state.mHasColorFilter) {
                    next.setColorFilter(this.state.mColorFilter);
                }
            }
        } else {
            this.current = null;
            this.currentIndex = -1;
        }
        // Runs on every real change, including clearing to no child, so the old image is redrawn
        // away.
        invalidateSelf();
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The chosen child also gets the full state set, so changed is true if either the
        // selection or the child's own look changed.
        int index = this.state.indexOfStateSet(stateSet);
        boolean changed = selectDrawable(index);
        if (this.current != null) {
            changed |= this.current.setState(stateSet);
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        // Always stateful, because which child is shown depends on the state set.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.current != null) {
            this.current.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.current != null) {
            this.current.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.hasAlpha = true;
        this.state.mAlpha = alpha;
        if (this.current != null) {
            this.current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.mHasColorFilter = true;
        this.state.mColorFilter = colorFilter;
        if (this.current != null) {
            this.current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reports TRANSPARENT with no child, since nothing is drawn then.
        return this.current != null ? this.current.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // With constant size on, every child shares one size, which is computed on the first
        // request and reused. Otherwise the current child's size is used, or -1 when there is
        // none.
        if (this.state.mConstantSize) {
            if (!this.state.mHaveConstantSize) {
                this.state.computeConstantSize();
            }
            return this.state.mConstantWidth;
        }
        return this.current != null ? this.current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        // Uses the same rule as getIntrinsicWidth, applied to height.
        if (this.state.mConstantSize) {
            if (!this.state.mHaveConstantSize) {
                this.state.computeConstantSize();
            }
            return this.state.mConstantHeight;
        }
        return this.current != null ? this.current.getIntrinsicHeight() : -1;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Only the current child's requests are passed on to this drawable's callback; requests
        // from hidden children are dropped.
        if (who == this.current && getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == this.current && getCallback() != null) {
            getCallback().scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == this.current && getCallback() != null) {
            getCallback().unscheduleDrawable(this, what);
        }
    }
}
