package callbacks

import app.core.ImageTarget
import kotlin.coroutines.Continuation

/**
 * A suspend CoroutineScope.() -> Unit block that hands [failure] to [target].
 */
class NotifyImageFailure(
    @JvmField val target: ImageTarget,
    @JvmField val failure: Throwable,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        target.invoke(failure)
        return Unit
    }
}
