/*
 * A billboard element of type DeviceBackButton that draws nothing: createView returns null and
 * showView just runs its callback. Its only real work is in bindClick, which registers a
 * DeferredAdAction, built from this element and the context, under elementId in the entries of the
 * shared StateRegistry. The StateRegistry is taken from Notifiers.stateRegistry at construction.
 * The resume, pause, disappear, release and layout hooks have empty bodies.
 */
package app.billboard2;

import android.content.Context;
import android.view.View;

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

public final class DeviceBackButtonAd extends AdElement {
    public final StateRegistry config;

    /**
     * The parameters list confId first and id fifth, but they are passed to the superclass in id,
     * confId order. repeatInterval is the only reference argument that is not null-checked.
     */
    public DeviceBackButtonAd(String confId, Size size, Position position, Visibility visibility, String id, Duration initialDuration, Duration repeatInterval, boolean isLooping, BaseOrigin baseOrigin) {
        super(ElementType2.DeviceBackButton, id, confId, size, position, visibility, initialDuration, repeatInterval, isLooping, baseOrigin);
        confId.getClass();
        size.getClass();
        position.getClass();
        visibility.getClass();
        id.getClass();
        initialDuration.getClass();
        baseOrigin.getClass();
        // The registry is read once here and kept, so bindClick always registers into the registry
        // seen at construction time.
        this.config = (StateRegistry) Notifiers.stateRegistry.get();
    }

    @Override
    public final View createView(Context ctx) {
        ctx.getClass();
        // No view is created for this element; callers receive null.
        return null;
    }

    @Override
    public final void bindClick(Context ctx) {
        ctx.getClass();
        DeferredAdAction action = new DeferredAdAction(this, 0, ctx);
        StateRegistry registry = config;
        registry.getClass();
        String id = elementId;
        id.getClass();
        // The action is keyed by this element's id, which the superclass holds as elementId.
        BillboardUtils.Companion.register(registry.entries, id, action);
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void showView(Context ctx, Function0<Unit> callback) {
        ctx.getClass();
        // The callback runs at once because there is nothing to show or animate.
        callback.invoke();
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
