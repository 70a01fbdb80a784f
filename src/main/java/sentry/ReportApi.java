/*
 * Retrofit interface with one suspending POST that sends a request body to a caller-supplied URL
 * and returns the response with a Unit body.
 */
package sentry;

import ir.tapsell.mediation.core.network.NoStandardHeaders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {

    @NoStandardHeaders
    @POST
    Object postReport(@Url String endpoint, @Body RequestBody body, Continuation<? super Response<Unit>> continuation);
}
