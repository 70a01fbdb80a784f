/*
 * Deferred outcome for a native ad request. Kind 0 fails the stored id, using detail as the reason
 * or an empty reason when detail is null. Any other kind resolves the first pending id: it records
 * a NativeAdInfo and reports success when an ad id is present, and fails the id otherwise. Every
 * path that reports an outcome then queues a PostedTask for the handler.
 */
package ad.request

import lorveno.PreRollAdListener
import tasks.PostedTask
import app.core2.RequestHelper.executeAsync

internal class PendingAdAction : () -> Unit {

    private val adProvider: NativeAdRequestHandler
    private val listener: PreRollAdListener
    private val id: String?
    private val detail: String?
    private val kind: Int

    /**
     * errorMessage is kept as id and adId as detail. In the success branch, id becomes the entry's
     * info and detail its zone id, so detail must be non-null there.
     */
    constructor(adProvider: NativeAdRequestHandler, listener: PreRollAdListener, errorMessage: String?, adId: String?, kind: Int) {
        this.kind = kind
        this.adProvider = adProvider
        id = errorMessage
        this.listener = listener
        detail = adId
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val reason = detail ?: ""
                val adProvider = this.adProvider
                val requestId = id!!
                (listener as AdRequestHandler).fail(requestId, reason)
                executeAsync(PostedTask(adProvider, 7, requestId))
            }
            else -> {
                val adProvider = this.adProvider
                val ad = (adProvider.pendingIds as HashSet<String>).firstOrNull()
                if (ad != null) {
                    val adId = id
                    if (adId != null) {
                        (adProvider.results as LinkedHashMap<String, Any>)[ad] = NativeAdInfo(adId, detail!!)
                        (listener as AdRequestHandler).onRequestSuccess(ad)
                        executeAsync(PostedTask(adProvider, 7, ad))
                    } else {
                        (listener as AdRequestHandler).fail(ad, "Ad id is null")
                        executeAsync(PostedTask(adProvider, 7, ad))
                    }
                }
            }
        }
    }
}
