package app.core

import app.startup2.DispatchLambda
import image.ImageElement

/**
 * A one-argument callback whose body is chosen by [kind]; [owner] is the object it acts on and
 * [arg] the value it was built with.
 */
class ImageTarget(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // An image job completed: success runs the owner, a failure goes to the error target.
            8 -> if (value == null) (owner as DispatchLambda).invoke() else (arg as ImageTarget).invoke(value)
            16 -> (owner as ImageElement).handleShowFailure(value as Throwable)
        }
    }
}
