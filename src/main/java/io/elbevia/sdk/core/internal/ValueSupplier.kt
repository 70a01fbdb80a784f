/*
 * Reads the repository's stored auth token anew on each invocation, possibly null.
 */
package io.elbevia.sdk.core.internal

internal class ValueSupplier(private val owner: AuthRepository) : () -> String? {
    override fun invoke(): String? = owner.storage.authToken
}
