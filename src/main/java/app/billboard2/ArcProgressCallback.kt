package app.billboard2

class ArcProgressCallback(
    val drawable: ArcProgressDrawable,
    val opcode: Int,
) : () -> Unit {
    /**
     * Both opcodes redraw the arc: 0 for the sweep animation, 1 for the stroke scale.
     */
    override fun invoke() {
        drawable.invalidateSelf()
    }
}
