/*
 * A billboard element of type Rectangle, drawn as a FrameLayout filled with backgroundColor. When
 * a Shape is given, the view is clipped to that shape's outline. showView first runs the callback,
 * then applies this element's actions as animations to the view the superclass holds. The resume,
 * pause, disappear, release and layout hooks have empty bodies.
 */
package app.billboard2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import time.Duration;
import billboard.AdElement;
import billboard.BaseOrigin;
import billboard.ElementType2;
import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;
import extensions.Animations;

import java.util.List;

public final class RectangleAdView extends AdElement {
    public final int backgroundColor;
    public final Shape outline;

    /**
     * repeatInterval and shape are the only reference arguments not null-checked; a null shape
     * means no clipping.
     */
    public RectangleAdView(String id, String confId, Size size, Position position, Visibility visibility, Duration initialDuration, Duration repeatInterval, boolean isLooping, BaseOrigin baseOrigin, List actions, int backgroundColor, Shape shape) {
        super(ElementType2.Rectangle, id, confId, size, position, visibility, initialDuration, repeatInterval, isLooping, baseOrigin, actions);
        id.getClass();
        confId.getClass();
        size.getClass();
        position.getClass();
        visibility.getClass();
        initialDuration.getClass();
        baseOrigin.getClass();
        actions.getClass();
        this.backgroundColor = backgroundColor;
        this.outline = shape;
    }

    @Override
    public final View createView(Context ctx) {
        ctx.getClass();
        FrameLayout layout = new FrameLayout(ctx);
        layout.setBackgroundColor(backgroundColor);
        Shape shape = outline;
        if (shape != null) {
            // The outline provider gets both the shape and the layout. Clipping to the outline is
            // turned on only when a shape exists, so a plain rectangle skips that work.
            layout.setOutlineProvider(new ShapeOutlineProvider(shape, layout));
            layout.setClipToOutline(true);
        }
        return layout;
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void showView(Context ctx, Function0<Unit> callback) {
        ctx.getClass();
        // The callback runs before the animations start.
        callback.invoke();
        View view = this.view;
        // If the superclass field view is null, the animations are skipped and only the callback
        // runs.
        if (view != null) {
            Animations.applyAnimations(view, actions);
        }
    }

    @Override
    public final void applyLayout(Context ctx, ConstraintSet constraints) {
        ctx.getClass();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onDisappear() {
    }

    @Override
    public final void onPaused() {
    }
}
