/*
 * Each page keeps its timers in its own PageTimers under the token, so dispose can cancel every
 * pending appear, disappear and complete action at once. Layout uses a ConstraintSet cloned from
 * the parent, with sizes and positions chosen by the current orientation. relayout reruns that
 * layout without recreating views. Elements call back through AdElement.Host. Clicks, show
 * failures and dismiss actions become signals on the notifier, and nothing is sent while the
 * notifier is null.
 */
package admodel

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.billboard2.BillboardUtils
import app.billboard2.StatelessMarker
import billboard.AdElement
import billboard.AppearanceState
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Exact`
import ir.tapsell.mediation.billboard.ad.draw.size.`DimensionSize$Percentage`
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ad.report.ClickedAdInfo
import ad.report.FailedAdInfo
import time.Duration

/**
 * One page of an ad. Showing it draws its elements into the ad's layout, places them by their
 * size and position, shows each at its appear time and hides it at its hide time; at its
 * complete time the page asks for the next one.
 */
class Page(
    @JvmField val pageId: String,
    @JvmField val uid: String,
    @JvmField val elements: List<AdElement>,
    @JvmField val backgroundColor: Int,
    @JvmField val dismissTime: Duration?,
    @JvmField val overlay: PausePanel?,
    @JvmField val completeTime: Duration
) : AdElement.Host {
    @JvmField
    val observer = PageTimers()

    /**
     * Joins uid and pageId, for example "a1~p2", so every timer this page schedules is reached
     * through one key.
     */
    val token: String get() = "$uid~$pageId"

    var notifier: AdStateNotifier? = null
    private var layout: ConstraintLayout? = null

    fun show(argument: ConstraintLayout?) {
        // A null parent shows nothing and schedules no timers.
        val parent = argument ?: return
        val context = parent.context
        layout = parent
        parent.setBackgroundColor(backgroundColor)
        for (element in elements) {
            // The host is set before create, so callbacks fired during creation already reach this
            // page.
            element.host = this
            element.create(context)?.let { parent.addView(it) }
        }
        // Layout runs only after every view is added, because positions may point at sibling views
        // by tag.
        applyLayout(context, parent)
        for (element in elements) {
            // Every element gets an appear timer, even one with zero delay. A disappear timer is
            // set only when the element has a hide time.
            observer.schedule(token, element.appearedAnimation.toMillis(), Runnable { element.appear(context) })
            element.disappearedAnimation?.let {
                observer.schedule(token, it.toMillis(), Runnable { element.disappear() })
            }
        }
        // The notifier is read when the timer fires, so a notifier set after show still receives
        // the page's completion.
        observer.schedule(token, completeTime.toMillis(), Runnable { notifier?.dismissPage(uid) })
    }

    fun dispose() {
        // Timers are cancelled first, so no pending action runs against views being removed.
        observer.cancel(token)
        for (element in elements) {
            element.view?.let { layout?.removeView(it) }
            element.destroy()
        }
        layout = null
    }

    /** Lays the shown elements out again, for the orientation the parent now has. */
    fun relayout(parent: ConstraintLayout) = applyLayout(parent.context, parent)

    private fun applyLayout(context: Context, parent: ConstraintLayout) {
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val set = ConstraintSet()
        set.clone(parent)
        // Maps each element tag to its view id. Elements without a view are left out, and when
        // tags repeat the last one wins.
        val ids = elements.mapNotNull { e -> e.view?.let { e.tag to it.id } }.toMap()
        for (element in elements) {
            val view = element.view ?: continue
            val size = if (landscape) element.size.landscape else element.size.portrait
            applySize(context, set, view.id, size)
            size.padding?.let {
                view.setPadding(
                    BillboardUtils.densityScaled(context, it.left), BillboardUtils.densityScaled(context, it.top),
                    BillboardUtils.densityScaled(context, it.right), BillboardUtils.densityScaled(context, it.bottom)
                )
            }
            val position = if (landscape) element.position.landscape else element.position.portrait
            connect(context, set, view.id, ConstraintSet.LEFT, position.left, ids)
            connect(context, set, view.id, ConstraintSet.TOP, position.top, ids)
            connect(context, set, view.id, ConstraintSet.RIGHT, position.right, ids)
            connect(context, set, view.id, ConstraintSet.BOTTOM, position.bottom, ids)
            element.applyLayout(context, set)
            // The cloned set keeps each view's current visibility, so elements not yet appeared
            // keep the visibility they already have. Appeared ones are made visible or invisible
            // by isShowable.
            if (element.appearance == AppearanceState.APPEARED) {
                set.setVisibility(view.id, if (element.isShowable(context)) View.VISIBLE else View.INVISIBLE)
            }
        }
        set.applyTo(parent)
    }

    private fun applySize(context: Context, set: ConstraintSet, id: Int, size: Size.OrientationSize) {
        set.constrainWidth(id, dimension(context, size.width))
        set.constrainHeight(id, dimension(context, size.height))
        (size.width as? `DimensionSize$Percentage`)?.let { set.constrainPercentWidth(id, it.amount / 100f) }
        (size.height as? `DimensionSize$Percentage`)?.let { set.constrainPercentHeight(id, it.amount / 100f) }
        size.dimensionRatio?.let { set.setDimensionRatio(id, it) }
    }

    /**
     * An Exact size becomes density-scaled pixels, and the StatelessMarker.first instance means
     * wrap content. Anything else, null and Percentage included, becomes MATCH_CONSTRAINT, which
     * the percent width and height set in applySize need.
     */
    private fun dimension(context: Context, dimension: DimensionSize?): Int = when {
        dimension is `DimensionSize$Exact` -> BillboardUtils.densityScaled(context, dimension.amount)
        dimension === StatelessMarker.first -> ConstraintSet.WRAP_CONTENT
        else -> ConstraintSet.MATCH_CONSTRAINT
    }

    private fun connect(
        context: Context,
        set: ConstraintSet,
        id: Int,
        side: Int,
        target: Position.SidePosition?,
        ids: Map<String, Int>
    ) {
        // A side with no position gets no constraint.
        target ?: return
        val targetSide = when (target.elementSide) {
            Position.ElementSide.LEFT -> ConstraintSet.LEFT
            Position.ElementSide.TOP -> ConstraintSet.TOP
            Position.ElementSide.RIGHT -> ConstraintSet.RIGHT
            Position.ElementSide.BOTTOM -> ConstraintSet.BOTTOM
        }
        // A tag with no drawn view falls back to the parent, and the side named by elementSide is
        // kept.
        val targetId = ids[target.elementTag] ?: ConstraintSet.PARENT_ID
        set.connect(id, side, targetId, targetSide, BillboardUtils.densityScaled(context, target.margin))
    }

    override fun onElementShown(element: AdElement) {}

    override fun onElementClicked(element: AdElement) {
        // Clicks report the page uid and the element's tag.
        notifier?.resumeSignal?.dispatch(ClickedAdInfo(uid, element.tag))
    }

    override fun onElementShowFailure(element: AdElement, error: Throwable) {
        // When the error has no message, its toString is sent instead.
        notifier?.closeSignal?.dispatch(FailedAdInfo(uid, error.message ?: error.toString()))
    }

    override fun onInternalAction(element: AdElement, action: OnClick.Internal.Action) {
        // Only the DISMISS internal action is handled, and other actions are ignored.
        if (action == OnClick.Internal.Action.DISMISS) {
            notifier?.dismissPage(uid)
        }
    }
}
