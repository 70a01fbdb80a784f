/*
 * Cancels all WorkManager work carrying the given tag, using the application context from the
 * holder. Both kind branches make the same call, so the kind does not change the result.
 */
package app.core2

import androidx.work.impl.WorkManagerImpl
import app.context.ContextHolder

class CancelWorkByTag(
    private val contextHolder: ContextHolder,
    private val tag: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 ->
                WorkManagerImpl
                    .getInstance(contextHolder.context)
                    .cancelAllWorkByTag(tag)
            else ->
                WorkManagerImpl
                    .getInstance(contextHolder.context)
                    .cancelAllWorkByTag(tag)
        }
    }
}
