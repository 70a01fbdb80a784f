/*
 * Retrofit endpoints for reporting. Callback reports and ad events are POSTed under
 * GzipAnnotation, and fetchUrl issues a GET under NoStandardHeaders. postEvents and fetchUrl
 * suspend through their Continuation and yield a Response with a Unit body; postCallbackReports
 * returns a Call to execute or enqueue.
 */
package app.billboard2;

import app.network.GzipAnnotation;

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport;
import ir.tapsell.mediation.billboard.ad.event.Event;
import ir.tapsell.mediation.core.network.NoStandardHeaders;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {
    @GzipAnnotation
    @POST("api/v1/callback/report/gzip")
    Call<ResponseBody> postCallbackReports(@Body List<UrlCallbackReport> list);

    @GzipAnnotation
    @POST("api/v1/ad/events/gzip")
    Object postEvents(@Body List<Event> list, Continuation<? super Response<Unit>> continuation);

    @GET
    @NoStandardHeaders
    Object fetchUrl(@Url String str, Continuation<? super Response<Unit>> continuation);
}
