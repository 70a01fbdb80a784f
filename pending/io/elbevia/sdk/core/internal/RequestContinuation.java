/*
 * Carries the paused state of HttpApiClient.performRequest. The endpoint, method, headers, body,
 * retry flag, attempt counters, timeout, logger and built okhttp Request all survive each
 * suspension, so a resumed call keeps every detail of its request.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

import okhttp3.Request;

import java.util.Map;

public final class RequestContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public long timeout;
    public int attempt;
    public final HttpApiClient owner;
    public HttpApiClient service;
    public String endpoint;
    public HttpOutcomeLogger client;
    public String method;
    public Map headers;
    public String body;
    public boolean retry;
    public int maxAttempts;
    public Request request;

    public RequestContinuation(HttpApiClient service, fc.c_2 cont) {
        super(cont);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters performRequest with this object as its last
        // argument.
        this.label |= Integer.MIN_VALUE;
        return owner.performRequest(null, null, null, null, false, 0, (int) 0, this);
    }
}
