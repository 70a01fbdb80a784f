package app.billboard2

import functions.Action

class DrawableInvalidateCallback(
    val drawable: LinearProgressDrawable,
    val opcode: Int,
) : Action {
    /**
     * Both opcodes do the same thing: redraw the progress drawable.
     */
    override fun invoke(): Any? {
        when (this.opcode) {
            0 -> drawable.invalidateSelf()
            else -> drawable.invalidateSelf()
        }
        return Unit
    }
}
