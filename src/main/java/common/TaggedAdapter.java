package common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import play.ClientHandle;

/**
 * kind selects the role; 20: after the client call, releases the lease in value and passes the
 * call's task on. 0: holds the SDK's OkHttpClient, over which createService builds Retrofit services.
 */
public final class TaggedAdapter implements Continuation<Object, Task<Object>> {
    public final Object value;
    public final int kind;

    public TaggedAdapter(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public TaggedAdapter(int kind) {
        this(null, kind);
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        ((ClientHandle) value).release();
        return task;
    }
}
