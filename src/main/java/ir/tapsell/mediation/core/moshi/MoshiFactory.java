package ir.tapsell.mediation.core.moshi;

import core.CoreAdapterFactory;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

/**
 * Holds the shared Moshi instance; configure replaces it rather than changing it in place.
 */
public final class MoshiFactory {

    public Moshi moshi;

    public MoshiFactory() {
        // Factories added first are consulted first, so these two take precedence over the date
        // adapter methods.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new CoreAdapterFactory(0));
        builder.add(DurationAdapterFactory.INSTANCE);
        // The @ToJson and @FromJson methods of the date adapter and its superclasses.
        builder.add(new DateAdapter());
        this.moshi = builder.build();
    }

    public final <T> JsonAdapter<T> adapter(Type type) {
        // Looks up an adapter with no qualifier annotations and no field name.
        JsonAdapter<T> delegate = this.moshi.adapter(type, Util.NO_ANNOTATIONS, null);
        return delegate;
    }

    /**
     * Rebuilds the Moshi from its custom factories plus whatever builderAction adds. Callers still
     * holding the previous instance do not see the change.
     */
    public final void configure(Function1 builderAction) {
        // The new builder holds the current custom factories; built-in ones are added again when
        // it builds. builderAction sees the copied factories before the new Moshi is built.
        Moshi.Builder builder = this.moshi.newBuilder();
        builderAction.invoke(builder);
        this.moshi = builder.build();
    }
}
