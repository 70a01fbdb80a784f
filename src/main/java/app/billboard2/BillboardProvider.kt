package app.billboard2

import android.content.res.Resources

/**
 * Shared initializers: kind 0 the system display density, kind 1 the Glide image loader.
 */
class BillboardProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Resources.getSystem().displayMetrics.density
        else -> GlideImageLoader()
    }

    companion object {
        @JvmField
        val DEFAULT_INITIALIZER = BillboardProvider(0)

        @JvmField
        val glideLoader = BillboardProvider(1)
    }
}
