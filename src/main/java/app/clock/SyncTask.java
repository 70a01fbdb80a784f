/*
 * Wraps ClockService.sync as a Kotlin Function0 so it can be passed where a no-argument function
 * is expected; kind 1 is the only value it runs.
 */
package app.clock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1 syncs the clock service with its time servers. */
public final class SyncTask implements Function0<Unit> {
    public final ClockService service;
    public final int kind;

    public SyncTask(ClockService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 1:
                service.sync();
                break;
            default:
                // Other kinds throw when invoked, not when built.
                throw new IllegalStateException("No sync task of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
