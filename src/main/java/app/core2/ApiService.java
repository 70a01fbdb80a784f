/*
 * Retrofit declarations for two SDK endpoints: a GET that returns the SDK config as a raw map, and
 * a POST that sends a user id. Each method takes a Kotlin Continuation, so both are suspend calls.
 */
package app.core2;

import ir.tapsell.mediation.core.network.WithAppKey;
import ir.tapsell.mediation.core.network.model.UserIdRequest;
import ir.tapsell.mediation.core.network.model.UserIdResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @GET("/api/v1/sdk-config")
    @WithAppKey
    public Object getSdkConfig(Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * With no leading slash, this path resolves against the base URL's path, while the config
     * endpoint's path starts from the host root.
     */
    @POST("api/v1/user/info")
    @WithAppKey
    Object getUserInfo(@Body UserIdRequest request, Continuation<? super Response<UserIdResponse>> continuation);
}
