package com.google.android.gms.internal.measurement;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.InitializerApi;
import androidx.work.ListenableFutureKt;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class o4_2 {

    private o4_2() {
    }

    /** Awaits the future with an explicit continuation: its value, or COROUTINE_SUSPENDED. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object c(ListenableFuture future, Continuation continuation) {
        return ListenableFutureKt.await(future, continuation);
    }

    /** Runs the data migrations through the store's initializer api: Unit, or COROUTINE_SUSPENDED. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(List migrations, Object api, Continuation continuation) {
        return DataMigrationInitializer.Companion.getInitializer(migrations).invoke((InitializerApi) api, continuation);
    }
}
