/*
 * A success step in a Play services task chain that holds a target, a kind code and an argument
 * whose types the kind decides.
 */
package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configinternal.ConfigContainer;
import configinternal.ConfigStorage;

/**
 * Kind 23: once the fetched container is written, keeps it as the storage's in-memory copy and
 * passes it on.
 */
public final class a_2 implements SuccessContinuation<Object, Object> {

    private final Object target;
    private final int kind;
    private final Object argument;

    public a_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Task<Object> then(Object unused) {
        // The preceding result is ignored. Any kind other than 23 throws IllegalStateException,
        // which fails the resulting task.
        switch (kind) {
            case 23: {
                ConfigStorage storage = (ConfigStorage) target;
                ConfigContainer container = (ConfigContainer) argument;
                storage.setCache(container);
                // Tasks.forResult gives an already completed task, so the next step gets the
                // container without waiting.
                return Tasks.forResult(container);
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
