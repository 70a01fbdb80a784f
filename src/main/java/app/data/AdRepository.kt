/*
 * Sends an ad request to the serve API with the app key and device info. A successful body is
 * mapped to an AdResponse whose type follows from the request's class, saved in the local source,
 * and passed to onLoaded. A failing HTTP status, an empty body or a transport error goes to
 * onFailed instead. takeAd removes a saved ad as it returns it, so each loaded ad can be taken
 * only once.
 */
package app.data

import admodel.AdResponse
import ads.AdType
import app.billboard2.AdResponseMapper
import app.billboard2.BillboardUtils
import app.billboard2.RemoteDataSource
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Banner`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Interstitial`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Native`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$PreRoll`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Rewarded`
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads ads from the serve API and keeps them until they are shown.
 */
internal class AdRepository(val remote: RemoteDataSource, val local: LocalAdSource) {

    fun loadAd(
        request: AdRequest,
        deviceInfo: DeviceInfoModel,
        onLoaded: (AdResponse) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // A missing app key is sent as an empty string instead of stopping the request.
        val model = AdRequestModel(request, BillboardUtils.appKey ?: "", deviceInfo)
        remote.serveApi.postSingleAdLoad(model).enqueue(object : Callback<AdResponseModel> {
            override fun onResponse(call: Call<AdResponseModel>, response: Response<AdResponseModel>) {
                val body = response.body()
                // A successful reply with no body still counts as a failure; for example, code 204
                // reports "Ad load failed with code 204".
                if (!response.isSuccessful || body == null) {
                    onFailed(IllegalStateException("Ad load failed with code ${response.code()}"))
                    return
                }
                val ad = AdResponseMapper.mapResponse(body, adTypeOf(request))
                // The ad is saved before onLoaded runs, so the listener can already take it by its
                // id.
                local.save(ad)
                onLoaded(ad)
            }

            override fun onFailure(call: Call<AdResponseModel>, t: Throwable) {
                onFailed(t)
            }
        })
    }

    fun takeAd(id: String): AdResponse? = local.take(id)

    /**
     * Only the five request subclasses map to a type; any other request throws, and that exception
     * is raised inside onResponse.
     */
    private fun adTypeOf(request: AdRequest): AdType = when (request) {
        is `AdRequest$Banner` -> AdType.BANNER
        is `AdRequest$Interstitial` -> AdType.INTERSTITIAL
        is `AdRequest$Native` -> AdType.NATIVE
        is `AdRequest$PreRoll` -> AdType.PRE_ROLL
        is `AdRequest$Rewarded` -> AdType.REWARDED
        else -> throw IllegalArgumentException("Unknown ad request ${request.javaClass}")
    }
}
