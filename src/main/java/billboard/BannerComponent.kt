/*
 * Banner adapter for the billboard network. It builds banner serve requests at 320x50 and loads
 * them through the shared requestNewAd path, which records each loaded ad id under its request id.
 */
package billboard

import adapter.Adapter
import ads.AdType
import androidx.room.y_2
import app.billboard2.AppComponents
import app.mediation.RequestErrorHandler
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Banner`
import lorveno.BannerSize

class BannerComponent(components: AppComponents) : BillboardAdProvider(components, AdType.BANNER), Adapter {

    override fun getAdType(): AdType = type

    /** The mediation request carries no size, so banners are requested at the default 320x50. */
    override fun createRequest(zoneId: String): AdRequest = `AdRequest$Banner`(zoneId, BannerSize.BANNER_320_50)

    /**
     * Starts one load for each request id the mediation request carries, and reports each result
     * to handler.
     */
    override fun start(request: y_2, handler: RequestErrorHandler) = requestNewAd(request, handler)
}
