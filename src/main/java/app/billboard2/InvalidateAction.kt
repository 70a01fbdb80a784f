/*
 * Callable that invalidates the wrapped drawable; every type value makes the same call.
 */
package app.billboard2


class InvalidateAction(
    private val drawable: ArcProgressDrawable,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> drawable.invalidateSelf()
            else -> drawable.invalidateSelf()
        }
    }
}
