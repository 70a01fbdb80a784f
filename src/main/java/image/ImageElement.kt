/*
 * A billboard image element is shown in two steps. createView builds an ImageView with the chosen
 * scale type, an optional shape clip and a placeholder, and starts a preload of url. showView then
 * runs the callback, starts the appear animations and has the image loader fill that same view.
 * Both steps read the loader from Notifiers.imageLoader. showView needs the view that createView
 * made, and waits until that view is attached to a window before loading.
 */
package image

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import app.billboard2.BillboardUtils
import app.billboard2.ImageScaleType
import app.billboard2.Notifiers
import app.billboard2.ShapeOutlineProvider
import app.core.ImageTarget
import app.startup2.DispatchLambda
import billboard.AdElement
import billboard.BaseOrigin
import billboard.ElementType2
import extensions.applyAnimations
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import time.Duration

/**
 * An element showing the image at url, with the placeholder drawn over it until the image is in.
 */
class ImageElement(
    tag: String,
    elementId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: Duration,
    hideTime: Duration?,
    mandatory: Boolean,
    onClick: BaseOrigin,
    appearAnimations: List<Animation>,
    val url: String,
    val scaleType: ImageScaleType,
    val shape: Shape?,
    val placeholder: Placeholder?
) : AdElement(
    type = ElementType2.Image,
    tag = tag,
    elementId = elementId,
    size = size,
    position = position,
    visibility = visibility,
    appearedAnimation = appearTime,
    disappearedAnimation = hideTime,
    mandatory = mandatory,
    origin = onClick,
    actions = appearAnimations
) {
    override fun createView(context: Context): View {
        return ImageView(context).apply {
            // this@ImageElement is needed here, because inside apply a bare scaleType would mean
            // the ImageView's own property; the when maps each ImageScaleType onto its ImageView
            // counterpart.
            scaleType = when (this@ImageElement.scaleType) {
                ImageScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                ImageScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                ImageScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            }
            // The outline provider only sets the shape; clipToOutline is what actually cuts the
            // image to it.
            shape?.let {
                outlineProvider = ShapeOutlineProvider(it, this)
                clipToOutline = true
            }
            placeholder?.let { BillboardUtils.applyPlaceholder(this, it) }
            // With no loader set, the preload is skipped without notice here; showView reports
            // that case as a failure.
            Notifiers.imageLoader.get()?.preload(url)
        }
    }

    override fun showView(context: Context, callback: () -> Unit) {
        val image = view as? ImageView
        if (image == null) {
            // view is null, or is not an ImageView, when showView runs before createView.
            handleShowFailure(IllegalStateException("View not created on `Appear` call."))
            return
        }
        // The callback and the animations run before the loader check, so they still happen when
        // the image cannot be loaded.
        callback()
        image.applyAnimations(actions)
        val imageLoader = Notifiers.imageLoader.get()
        if (imageLoader == null) {
            handleShowFailure(IllegalStateException("No image loader was set up."))
            return
        }
        // Wrapped in a Runnable, so the same load can run at once or later from the attach
        // listener.
        val load = Runnable { imageLoader.loadImage(image, url, DispatchLambda(image, 6), ImageTarget(this, 16, null)) }
        // The loader draws only into a view on screen.
        if (image.isAttachedToWindow) load.run() else image.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // The listener removes itself first, so a later detach and re-attach does not load
                // the image again.
                view.removeOnAttachStateChangeListener(this)
                load.run()
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }

    /**
     * Layout, disappearance, resume, pause and release do nothing for an image element.
     */
    override fun applyLayout(context: Context, constraints: ConstraintSet) {}

    override fun onDisappear() {}

    override fun onResumed() {}

    override fun onPaused() {}

    override fun release() {}
}
