package io.elbevia.sdk.core.utils.utils

import io.elbevia.sdk.core.internal.WTValidationDetail

/**
 * Thrown when an event or screen name, a parameter key or a value breaks a validation rule;
 * [detail] tells which rule and field.
 */
class WTParametersValidationException internal constructor(
    message: String,
    internal val detail: WTValidationDetail?,
) : Exception(message)
