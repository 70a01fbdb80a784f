package app.billboard2

import android.view.View

internal class OverlayAction(
    private val views: OverlayViews,
    private val kind: Int
) : () -> Unit {
    /**
     * Kind 0 keeps the content on top or hides the overlay, and others release the views.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                if (views.keepOnTop) {
                    views.contentView.bringToFront()
                } else {
                    views.overlayView.visibility = View.INVISIBLE
                }
            }
            else -> OverlayHelper.release(views)
        }
    }
}
