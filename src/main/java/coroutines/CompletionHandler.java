package coroutines;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobNode;

/**
 * A job's completion node, chosen by kind: kind 2 hands the job's final cause (null when it
 * completed normally) to its handler.
 */
public final class CompletionHandler extends JobNode {
    public final Object handler;
    public final int kind;

    public CompletionHandler(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public boolean getOnCancelling() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Throwable cause) {
        switch (this.kind) {
            case 2:
                ((Function1<Throwable, ?>) this.handler).invoke(cause);
                return;
            default:
                throw new IllegalStateException("No completion handler of kind " + this.kind);
        }
    }
}
