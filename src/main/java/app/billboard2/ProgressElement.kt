/*
 * Defines a progress ad element drawn as a circular ColorIndicatorView or a linear ProgressView.
 * Only the linear view is fed progress, by observing the progress notifier's stream for elementId.
 * showView and onDisappear toggle visibility on whichever view type was created, and showView then
 * runs the caller's callback.
 */
package app.billboard2

import android.content.Context
import android.view.View
import billboard.AdElement
import billboard.BaseOrigin
import billboard.ElementType2
import time.Duration
import app.dispatch.CallbackWrapper
import scheduler.HeartbeatScheduler
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility

class ProgressElement(
    tag: String,
    elementId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearedAnimation: Duration,
    disappearedAnimation: Duration?,
    mandatory: Boolean,
    origin: BaseOrigin,
    val color: Int,
    val trackColor: Int,
    val circular: Boolean,
    val horizontal: Boolean,
    val fill: Boolean
) : AdElement(
    type = ElementType2.Progress,
    tag = tag,
    elementId = elementId,
    size = size,
    position = position,
    visibility = visibility,
    appearedAnimation = appearedAnimation,
    disappearedAnimation = disappearedAnimation,
    mandatory = mandatory,
    origin = origin
) {

    /**
     * Read once at construction and may be null. A null is only caught, with
     * UninitializedPropertyAccessException, when a linear view is created.
     */
    val progressNotifier = Notifiers.progressNotifier.get()

    override fun createView(context: Context): View {
        return if (circular) {
            ColorIndicatorView(context).apply {
                // The circular view gets only horizontal and color; trackColor and fill apply to
                // the linear view alone.
                horizontal = this@ProgressElement.horizontal
                color = this@ProgressElement.color
            }
        } else {
            ProgressView(context).apply {
                horizontal = this@ProgressElement.horizontal
                progressColor = this@ProgressElement.color
                trackColor = this@ProgressElement.trackColor
                fill = this@ProgressElement.fill
                // A 0–100 range fits the integer percentages that ProgressCallback computes from
                // playback position.
                min = 0.0f
                max = 100.0f
                val notifier = progressNotifier ?: throw UninitializedPropertyAccessException("progressNotifier")
                val callback = CallbackWrapper(this, 29)
                // One shared stream per element id; created on first use.
                val stream = notifier.pendingStates.getOrPut(elementId) { HeartbeatScheduler<Int>() }
                stream.observe(callback)
            }
        }
    }

    override fun onResumed() {}

    override fun onPaused() {}

    override fun showView(context: Context, callback: () -> Unit) {
        (view as? ProgressView)?.visible = true
        (view as? ColorIndicatorView)?.visible = true
        callback()
    }

    override fun onDisappear() {
        (view as? ProgressView)?.visible = false
        (view as? ColorIndicatorView)?.visible = false
    }

    override fun applyLayout(context: Context, layout: androidx.constraintlayout.widget.ConstraintSet) {}

    override fun release() {}
}
