package app.mediation;

import ads.AdListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells the listener what happened to the shown ad: kind 0 a click, any other kind the impression.
 */
public final class AdCallbackInvoker implements Function0<Unit> {
    public final AdListener listener;
    public final int kind;

    public AdCallbackInvoker(AdListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                listener.onAdClicked();
                break;
            default:
                listener.notifyAdImpression();
                break;
        }
        return Unit.INSTANCE;
    }
}
