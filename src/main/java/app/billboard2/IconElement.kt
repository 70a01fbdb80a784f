/*
 * Defines an icon ad element that shows a named drawable in an ImageView, tinted with color over
 * backgroundColor and optionally clipped to shape. Building it subscribes a callback to the
 * mutation notifier under elementId. showView runs the caller's callback first and then applies
 * the element's actions as animations to the created view.
 */
package app.billboard2

import android.content.Context
import android.view.View
import android.widget.ImageView
import billboard.AdElement
import billboard.BaseOrigin
import billboard.ElementType2
import time.Duration
import app.dispatch.CallbackWrapper
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import extensions.applyAnimations

class IconElement(
    tag: String,
    elementId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearedAnimation: Duration,
    disappearedAnimation: Duration?,
    mandatory: Boolean,
    origin: BaseOrigin,
    actions: List<*>,
    val name: String,
    val alternateName: String?,
    val color: Int,
    val backgroundColor: Int,
    val shape: Shape?
) : AdElement(
    type = ElementType2.Icon,
    tag = tag,
    elementId = elementId,
    size = size,
    position = position,
    visibility = visibility,
    appearedAnimation = appearedAnimation,
    disappearedAnimation = disappearedAnimation,
    mandatory = mandatory,
    origin = origin,
    actions = actions
) {

    var isShown = false

    /**
     * Throws UninitializedPropertyAccessException when no mutation notifier has been stored, so
     * the element cannot be built before that is set.
     */
    init {
        val mutationNotifier = Notifiers.mutationNotifier.get()
        (mutationNotifier ?: throw UninitializedPropertyAccessException("mutationNotifier"))
            .subscribe(elementId, CallbackWrapper(this, 21))
    }

    override fun createView(context: Context): View {
        return ImageView(context).apply {
            setColorFilter(color)
            setImageDrawable(DrawableLoader.loadDrawable(context, name))
            setBackgroundColor(backgroundColor)

            // clipToOutline needs an outline provider, so both are set together; a null shape
            // leaves the image unclipped.
            shape?.let {
                outlineProvider = ShapeOutlineProvider(it, this)
                clipToOutline = true
            }
        }
    }

    override fun onResumed() {}

    override fun onPaused() {}

    override fun showView(context: Context, callback: () -> Unit) {
        callback()
        // When no view exists, only the callback runs.
        view?.let { it.applyAnimations(actions) }
    }

    override fun onDisappear() {}

    override fun applyLayout(context: Context, layout: androidx.constraintlayout.widget.ConstraintSet) {
        // A higher elevation draws the icon above siblings with lower elevation.
        view?.elevation = 24.0f
    }

    override fun release() {}
}
