/*
 * Forwards a possibly null tag to invokeIfMatched on the given DataProvider; every kind takes the
 * same path.
 */
package app.core2

import data.provider.DataProvider

class CancelWorkOperation(
    private val workManager: DataProvider,
    private val tag: String?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 ->
                workManager
                    .invokeIfMatched(tag)

            else ->
                workManager
                    .invokeIfMatched(tag)
        }
    }
}

/**
 * Extension shorthand that passes the receiver explicitly to the companion-level invokeIfMatched.
 */
internal fun DataProvider.invokeIfMatched(tag: String?) = DataProvider.invokeIfMatched(this, tag)
