/*
 * Retrofit service for the ad backend. getConfigs suspends through its Continuation and yields the
 * raw Response holding a config map for one app id. The two ad-load methods return Call objects
 * that reach the network only once they are executed or enqueued.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.network.model.AdRequestModel;
import ir.tapsell.mediation.billboard.network.model.AdResponseModel;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdApi {
    @GET("api/v1/configs/{appId}")
    Object getConfigs(@Path("appId") String str, Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * The count travels in the query string, while the body carries the same request model type as
     * the single load.
     */
    @POST("api/v1/ad/load/multiple")
    Call<List<AdResponseModel>> postMultipleAdLoad(@Query("count") int i, @Body AdRequestModel adRequestModel);

    @POST("api/v1/ad/load/single/gzip")
    Call<AdResponseModel> postSingleAdLoad(@Body AdRequestModel adRequestModel);
}
