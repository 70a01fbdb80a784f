package mediation

import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The waterfall endpoints. Their paths are not known, so both calls go to the base URL; the
 * request and zone ids travel as headers.
 */
interface WaterfallApi {
    @POST(".")
    fun requestWaterfall(
        @Header("request-id") requestId: String,
        @Header("zone-id") zoneId: String,
        @Body request: WaterfallRequest,
    ): Call<WaterfallResponse>

    @POST(".")
    fun requestDefaultWaterfalls(@Body request: WaterfallRequest): Call<Map<String, WaterfallResponse>>
}
