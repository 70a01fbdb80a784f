package billboard

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.billboard2.BillboardUtils
import app.logging.Logger
import component.ComponentLifecycle
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import time.Duration

/**
 * One drawable part of an ad page. The page creates its view, lays it out, shows it at its appear
 * time and hides it at its hide time; clicks run the element's onClick.
 */
abstract class AdElement @JvmOverloads constructor(
    @JvmField val type: ElementType2,
    @JvmField val tag: String,
    @JvmField val elementId: String,
    open val size: Size,
    @JvmField val position: Position,
    @JvmField val visibility: Visibility,
    @JvmField val appearedAnimation: Duration,
    @JvmField val disappearedAnimation: Duration?,
    @JvmField val mandatory: Boolean,
    @JvmField val origin: BaseOrigin,
    @JvmField val actions: List<*> = emptyList<Any>()
) {
    /**
     * What an element reports to the page that holds it.
     */
    interface Host {
        fun onElementShown(element: AdElement)
        fun onElementClicked(element: AdElement)
        fun onElementShowFailure(element: AdElement, error: Throwable)
        fun onInternalAction(element: AdElement, action: OnClick.Internal.Action)
    }

    @JvmField
    var view: View? = null
    var host: Host? = null
    @JvmField
    var appearance: AppearanceState = AppearanceState.DISAPPEARED
    @JvmField
    var lifecycle: ComponentLifecycle = ComponentLifecycle.CREATED

    /** Whether the element has been shown at least once. */
    @JvmField
    var flag: Boolean = false

    /**
     * Takes the element's own close request (its page script called close) to the page as a dismiss.
     */
    inner class CloseNotifier {
        fun notifyState(elementId: String) {
            host?.onInternalAction(this@AdElement, OnClick.Internal.Action.DISMISS)
        }

        fun onClosed(elementId: String) = notifyState(elementId)
    }

    @JvmField
    val stateNotifier = CloseNotifier()
    val listener: CloseNotifier get() = stateNotifier

    val rootView: View? get() = view
    val identifier: String get() = elementId
    val id: String get() = elementId
    val viewRules: List<*> get() = actions

    abstract fun createView(context: Context): View?

    abstract fun showView(context: Context, callback: () -> Unit)

    abstract fun applyLayout(context: Context, constraints: ConstraintSet)

    abstract fun onDisappear()

    abstract fun onResumed()

    abstract fun onPaused()

    open fun release() {}

    /**
     * Creates the view, hidden until the element appears, and gives it an id for the constraints.
     */
    fun create(context: Context): View? {
        val created = createView(context) ?: return run { bindClick(context); null }
        created.id = View.generateViewId()
        created.visibility = View.INVISIBLE
        view = created
        bindClick(context)
        return created
    }

    open fun bindClick(context: Context) {
        view?.setOnClickListener(ElementClickListener(this, context))
    }

    fun updateState(state: AppearanceState) {
        appearance = state
    }

    fun applyLifecycle(state: ComponentLifecycle) {
        lifecycle = state
    }

    /**
     * Whether the element is meant to be seen in the current orientation.
     */
    fun isShowable(context: Context): Boolean =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            visibility.landscape else visibility.portrait

    fun isVisible(context: Context): Boolean =
        appearance == AppearanceState.APPEARED && isShowable(context)

    fun appear(context: Context) {
        updateState(AppearanceState.APPEARED)
        if (isShowable(context)) {
            view?.visibility = View.VISIBLE
        }
        showView(context) {
            flag = true
            applyLifecycle(ComponentLifecycle.ACTIVE)
            host?.onElementShown(this)
        }
    }

    fun disappear() {
        updateState(AppearanceState.DISAPPEARED)
        view?.visibility = View.GONE
        onDisappear()
    }

    /**
     * Frees the element; what its work reports later reaches no page.
     */
    fun destroy() {
        applyLifecycle(ComponentLifecycle.DESTROYED)
        release()
        view = null
        host = null
    }

    fun handleClick(context: Context) {
        host?.onElementClicked(this)
        when (val click = origin) {
            is OnClick.External -> BillboardUtils.launchIntent(context, BillboardUtils.createBrowserIntent(Uri.parse(click.url)))
            is OnClick.Internal -> host?.onInternalAction(this, click.action)
        }
    }

    fun handleShowFailure(error: Throwable) {
        Logger.instance.errorWithTags("Billboard", "Draw", "Element show failed", "Tag" to tag, "Message" to error.message)
        host?.onElementShowFailure(this, error)
    }

    fun reportError(error: Throwable) = handleShowFailure(error)

    fun logInvalidState(operation: String) {
        Logger.instance.warnWithTags(
            "Billboard", "Draw", "Invalid element state for `$operation`",
            "Tag" to tag, "Lifecycle" to lifecycle, "AppearanceState" to appearance
        )
    }
}
