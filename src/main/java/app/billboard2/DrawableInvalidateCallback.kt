/*
 * Invalidates the wrapped progress drawable when invoked; both opcode branches make the same call.
 */
package app.billboard2


class DrawableInvalidateCallback(
    val drawable: LinearProgressDrawable,
    val opcode: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.opcode) {
            0 -> drawable.invalidateSelf()
            else -> drawable.invalidateSelf()
        }
        return Unit
    }
}
