package app.billboard2

import android.view.View

/**
 * Kind 0 hides the shutter once the first video frame is drawn, unless the view keeps it.
 */
class VisibilityAction(
    private val owner: BillboardPlayerView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0 && !owner.keepShutterOnRender) {
            owner.shutter.visibility = View.INVISIBLE
        }
    }
}
