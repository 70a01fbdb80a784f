/*
 * A View whose background is one of two drawable states: CircularBackground, which wraps a
 * SpinnerDrawable, or HorizontalBackground, which wraps a SlidingBarDrawable. The color and
 * visible fields are mirrored onto that drawable. Each setter stores its value and then calls
 * update, which reads each drawable property through a MutablePropertyAdapter and writes it only
 * when the value differs. setHorizontal replaces the whole state with a new drawable, so update
 * must follow to carry the current color and visibility into it.
 */
package app.billboard2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.appmetrica.analytics.impl.op;

public final class ColorIndicatorView extends View {
    public ColorState type;
    public int color;
    public boolean horizontal;
    public boolean visible;

    public ColorIndicatorView(Context context) {
        super(context);
        // The field initializer only sets type; the setType call below is what installs the
        // drawable as the view background.
        this.type = new CircularBackground();
        // -16777216 is 0xFF000000, opaque black as an Android ARGB int.
        this.color = -16777216;
        this.visible = true;
        context.getClass();
        setType(new CircularBackground());
    }

    /**
     * Stores the state and makes its drawable the view background. The type field and the
     * background must change together, because update writes only to the drawable held by type.
     */
    private final void setType(ColorState colorState) {
        this.type = colorState;
        if (colorState instanceof CircularBackground) {
            setBackground(((CircularBackground) colorState).background);
        } else if (colorState instanceof HorizontalBackground) {
            setBackground(((HorizontalBackground) colorState).background);
        } else {
            op.b();
        }
    }

    /**
     * Branches on the current state and pushes color, then visible, into that state's drawable.
     * The values are compared as boxed objects, so an unchanged value causes no setter call on the
     * drawable.
     */
    public final void update() {
        Object obj;
        ColorState colorState = this.type;
        if (colorState instanceof CircularBackground) {
            CircularBackground circularBackground = (CircularBackground) colorState;
            // The adapter binds the drawable's "color" property with getter signature getColor()I;
            // its first two arguments are 0 and a running index, 0 through 3 in this method.
            MutablePropertyAdapter mutablePropertyAdapter = new MutablePropertyAdapter(0, 0, SpinnerDrawable.class, circularBackground.background, "color", "getColor()I");
            obj = this.color;
            if (!mutablePropertyAdapter.get().equals(obj)) {
                mutablePropertyAdapter.setValue(obj);
            }
            MutablePropertyAdapter mutablePropertyAdapter2 = new MutablePropertyAdapter(0, 1, SpinnerDrawable.class, circularBackground.background, "visible", "getVisible()Z");
            obj = this.visible;
            if (!mutablePropertyAdapter2.get().equals(obj)) {
                mutablePropertyAdapter2.setValue(obj);
                // The circular branch returns here, so the horizontal check below runs only for a
                // non-circular state.
                return;
            }
            return;
        }
        // A state that is neither kind matches no branch, and update then changes nothing.
        if (colorState instanceof HorizontalBackground) {
            HorizontalBackground horizontalBackground = (HorizontalBackground) colorState;
            MutablePropertyAdapter mutablePropertyAdapter3 = new MutablePropertyAdapter(0, 2, SlidingBarDrawable.class, horizontalBackground.background, "color", "getColor()I");
            obj = this.color;
            if (!mutablePropertyAdapter3.get().equals(obj)) {
                mutablePropertyAdapter3.setValue(obj);
            }
            MutablePropertyAdapter mutablePropertyAdapter4 = new MutablePropertyAdapter(0, 3, SlidingBarDrawable.class, horizontalBackground.background, "visible", "getVisible()Z");
            obj = this.visible;
            if (!mutablePropertyAdapter4.get().equals(obj)) {
                mutablePropertyAdapter4.setValue(obj);
            }
        }
    }

    public final int getColor() {
        return this.color;
    }

    public final boolean getHorizontal() {
        return this.horizontal;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    /**
     * Each setter triggers a full update, so setting color and visible one after another runs two
     * passes of comparisons.
     */
    public final void setColor(int color) {
        this.color = color;
        update();
    }

    public final void setHorizontal(boolean horizontal) {
        // The early return keeps the existing drawable and its properties when the orientation
        // does not change.
        if (this.horizontal == horizontal) {
            return;
        }
        this.horizontal = horizontal;
        // Each switch creates a fresh default drawable, so the previous one's color and visibility
        // are lost until the update below restores them.
        setType(horizontal ? new HorizontalBackground() : new CircularBackground());
        update();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }
}
