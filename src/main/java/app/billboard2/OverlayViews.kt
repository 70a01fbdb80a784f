package app.billboard2

import android.view.View
import android.view.ViewGroup

/**
 * A content view and the overlay drawn over it. With keepOnTop the content is raised above the
 * overlay instead of the overlay being hidden.
 */
internal class OverlayViews(
    val contentView: View,
    val overlayView: View,
    val keepOnTop: Boolean,
)

internal object OverlayHelper {
    /** Takes the overlay out of its parent. */
    fun release(views: OverlayViews) {
        (views.overlayView.parent as? ViewGroup)?.removeView(views.overlayView)
    }
}
