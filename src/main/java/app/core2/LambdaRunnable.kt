/*
 * Adapts a function to Runnable; every kind runs the same target.
 */
package app.core2

class LambdaRunnable(private val kind: Int, private val target: () -> Unit) : Runnable {
    override fun run() = when (kind) {
        0 -> target()
        1 -> target()
        else -> target()
    }
}
