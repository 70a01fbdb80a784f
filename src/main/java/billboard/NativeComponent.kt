/*
 * Native ad adapter for the billboard network. It builds native serve requests and loads them
 * through requestNewAd; it defines no show method of its own.
 */
package billboard

import adapter.Adapter
import ads.AdType
import androidx.room.y_2
import app.billboard2.AppComponents
import app.mediation.RequestErrorHandler
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Native`

class NativeComponent(components: AppComponents) : BillboardAdProvider(components, AdType.NATIVE), Adapter {

    override fun getAdType(): AdType = type

    override fun createRequest(zoneId: String): AdRequest = `AdRequest$Native`(zoneId)

    override fun start(request: y_2, handler: RequestErrorHandler) = requestNewAd(request, handler)
}
