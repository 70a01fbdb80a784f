/*
 * Logs each OkHttp request's URL and method with the response status code at trace level, and
 * returns the response unchanged.
 */
package app.core2;

import java.io.IOException;

import app.logging.Logger;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Traces each SDK request and the status it got back.
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging happens after proceed, so a request that throws IOException is never traced.
        Response response = chain.proceed(request);
        Logger.instance.trace("Network", "Request completed", new Pair<>("URL", request.url().toString()),
                new Pair<>("Method", request.method()), new Pair<>("Code", String.valueOf(response.code())));
        return response;
    }
}
