/*
 * Describes one screen view by name, type, optional display name, trigger and parameters, and
 * checks it before use. validate() hands the name and each parameter key and value to
 * InputValidator.
 */
package io.elbevia.sdk.core.models

import io.elbevia.sdk.core.internal.InputValidator

data class WTScreen(
    val name: String,
    val type: WTScreenType = WTScreenType.OTHER,
    val displayName: String? = null,
    val trigger: String? = null,
    val params: Map<String, WTParam>? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy() resets it
     * to false.
     */
    var isAuto: Boolean = false

    companion object {
        private const val SCREEN_NAME_MAX_LENGTH = 150
        private const val SCREEN_KEY_MAX_LENGTH = 50
        private const val SCREEN_VALUE_MAX_LENGTH = 100
    }

    /**
     * Validates the screen data according to SDK constraints.
     * @throws WTParametersValidationException if validation fails
     */
    fun validate() {
        InputValidator.validateName(name, SCREEN_NAME_MAX_LENGTH )
        // A null params map skips every key and value check, leaving only the name validated.
        params?.forEach { (key, param) ->
            InputValidator.validateKey(key)
            InputValidator.validateValue(param.valueItem, key)
        }
    }
}
