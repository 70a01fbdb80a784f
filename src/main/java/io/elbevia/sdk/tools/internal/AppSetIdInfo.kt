/*
 * An app set id and its scope, either of which may be null.
 */
package io.elbevia.sdk.tools.internal

internal data class AppSetIdInfo(
    val id: String?,
    val scope: String?,
) {
    override fun toString(): String = "Info(id=$id, scope=$scope)"
}
