package adcontext;

import app.core3.ServiceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Completion handlers chosen by kind. Kind 3 ends a message actor (ServiceProvider kind 9): the
 * callback is told the cause, then the actor's message channel is closed with it.
 */
public final class CancellationHandler implements Function1<Throwable, Unit> {
    public final Object callback;
    public final int kind;
    public final Object owner;

    public CancellationHandler(Object callback, int kind, Object owner) {
        this.callback = callback;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Throwable cause) {
        switch (this.kind) {
            case 3:
                ((Function1<Throwable, ?>) this.callback).invoke(cause);
                ((SendChannel<?>) ((ServiceProvider) this.owner).cache).close(cause);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No completion handler of kind " + this.kind);
        }
    }
}
