package app.mediation

import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.report.Report
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import time.Duration

/** The ad-network config endpoint; its path is not known, so the call goes to the base URL. */
internal interface AdNetworkApi {
    @GET
    suspend fun fetchConfigCall(@Url path: String = ""): Response<AdNetworksConfigResponse>

    /**
     * Posts a chunk of reports with the time they are sent and the device's time settings; the
     * path is not known, so the call goes to the base URL.
     */
    @POST
    fun send(
        @Header("time") time: Duration,
        @Header("ntpTime") ntpTime: Long?,
        @Header("trustedTime") trustedTime: Long?,
        @Header("timezone") timezone: String,
        @Header("autoTimezone") autoTimezone: Boolean,
        @Header("autoTime") autoTime: Boolean,
        @Body reports: List<@JvmSuppressWildcards Report>,
        @Url path: String = "",
    ): Call<Unit>
}
