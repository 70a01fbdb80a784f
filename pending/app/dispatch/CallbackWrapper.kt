package app.dispatch

import android.widget.ImageView
import app.billboard2.BillboardElement
import app.billboard2.BillboardPlayerView
import app.billboard2.DrawableLoader
import app.billboard2.IconElement
import app.billboard2.ImpressionTracker
import app.billboard2.PlayableAdView
import app.billboard2.ProgressView
import app.billboard2.ViewRegistry
import app.core2.RequestHelper

/**
 * A one-argument callback whose body is chosen by [kind]; [owner] is the object it acts on.
 */
class CallbackWrapper(val owner: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A mutation of the ad swaps the icon between its name and its secondary name.
            21 -> {
                val icon = owner as IconElement
                icon.isShown = !icon.isShown
                val name = if (icon.isShown) icon.alternateName ?: icon.name else icon.name
                (icon.view as? ImageView)?.let { it.setImageDrawable(DrawableLoader.loadDrawable(it.context, name)) }
            }
            25 -> (owner as BillboardElement).handleShowFailure(value as Throwable)
            26 -> (owner as PlayableAdView).reportError(value as Throwable)
            // A destroyed ad's registered banner size is dropped on the SDK thread.
            12 -> RequestHelper.executeAsync(DispatchLambda(owner as ViewRegistry, 26, value))
            // A loaded ad is checked for being on screen.
            22 -> ImpressionTracker.checkImpression(owner as ImpressionTracker, value as String)
            27 -> (owner as BillboardPlayerView).updateAspectRatio()
            // Progress arrives on a 0 to 100 scale.
            29 -> {
                val view = owner as ProgressView
                view.progress = (value as Int).toFloat()
                view.update()
            }
        }
    }
}
