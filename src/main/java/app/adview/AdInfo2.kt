package app.adview

import admodel.AdResponse
import ads.AdType
import admodel.Page
import admodel.PageTimers
import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.admodel.AdDescriptor
import app.billboard2.AdPlaybackState
import app.logging.Logger
import billboard.AdElement
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import layout.AdLayout

/**
 * An ad on screen: the container it is drawn in and the page being shown. Subclasses build the
 * content view (banner or full screen) and start and end the showing.
 */
abstract class AdInfo2(
    @JvmField val info: AdDescriptor,
    @JvmField val container: FrameLayout
) {
    @JvmField
    var content: ConstraintLayout? = null

    @JvmField
    val callbacks = PageTimers()

    @JvmField
    var state = AdPlaybackState.INITIATED

    @JvmField
    var pageIndex = 0

    val adId: String get() = info.id
    /**
     * The content view, built in the container's context on first use.
     */
    val view: ConstraintLayout
        get() = content ?: run {
            attach(container.context)
            content!!
        }
    val argument: ConstraintLayout? get() = content
    val pageList: AdResponse get() = info.response
    val ad: AdResponse get() = info.response
    val notifier: AdStateNotifier get() = info.notifier
    val type: AdType get() = info.response.adType

    val layout: AdLayout?
        get() = currentPage()?.let { AdLayout(ArrayList<AdElement>(it.elements)) }

    abstract fun createContent(context: Context)

    abstract fun show(context: Context)

    abstract fun destroy()

    fun currentPage(): Page? = pageList.pages.getOrNull(pageIndex - 1)

    fun attach(context: Context) {
        if (content == null) createContent(context)
    }

    /**
     * Shows the first page.
     */
    fun initialize(context: Context) {
        val first = pageList.pages.firstOrNull() ?: return
        first.notifier = notifier
        pageIndex = 1
        state = AdPlaybackState.ACTIVE
        first.show(content)
        for (page in pageList.pages) {
            page.notifier = notifier
        }
    }

    /**
     * Announces the load of the ad, on which the drawer shows the first page in the content view
     * and the impression and callback trackers start; an ad already showing is left as it is.
     */
    fun show() {
        if (state == AdPlaybackState.INITIATED) {
            notifier.loadSignal.publish(adId)
        }
    }

    fun displayContent() {
        attach(container.context)
        initialize(container.context)
    }

    fun finishAd() {
        currentPage()?.dispose()
        state = AdPlaybackState.TERMINATED
        destroy()
    }

    fun logInvalidState(operation: String) {
        Logger.instance.warnWithTags(
            "Billboard", "Draw", "Invalid ad state for `$operation`",
            "AdId" to info.id, "State" to state
        )
    }
}
