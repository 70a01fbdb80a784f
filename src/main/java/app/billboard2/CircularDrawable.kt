/*
 * Marker wrapping an ArcProgressDrawable, which is created fresh by default.
 */
package app.billboard2

data class CircularDrawable(@JvmField val drawable: ArcProgressDrawable = ArcProgressDrawable()) : Marker {
    override fun toString(): String {
        return "Circular(drawable=$drawable)"
    }
}
