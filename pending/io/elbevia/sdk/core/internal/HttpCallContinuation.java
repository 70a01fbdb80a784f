package io.elbevia.sdk.core.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.Request;

/**
 * Executes the underlying blocking OkHttp request inside a coroutine.
 */
public final class HttpCallContinuation extends fc.i_2 implements mc.p_2 {
    public final HttpTransport transport;
    public final Request request;

    /**
     * @param transport transport holding the shared HTTP client
     * @param request request that should be sent by the shared HTTP client
     * @param continuation completion continuation that receives the result
     */
    public HttpCallContinuation(HttpTransport transport, Request request, Continuation continuation) {
        super(2, continuation);
        this.transport = transport;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HttpCallContinuation(transport, request, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return new HttpCallContinuation(transport, request, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            android.support.v4.media.session.b_2.r(result);
            return transport.client.newCall(request).execute();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
