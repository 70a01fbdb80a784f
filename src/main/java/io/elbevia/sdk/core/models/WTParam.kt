/*
 * Wraps one parameter value, which the constructors limit to a Double, String or Boolean. equals
 * and hashCode defer to that value, so WTParam(1.0) never equals WTParam(true).
 */
package io.elbevia.sdk.core.models

class WTParam {
    internal val valueItem: Any

    constructor(value: Double) {
        this.valueItem = value
    }

    constructor(value: String) {
        this.valueItem = value
    }

    constructor(value: Boolean) {
        this.valueItem = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WTParam) return false

        return this.valueItem == other.valueItem
    }

    override fun hashCode(): Int {
        return valueItem.hashCode()
    }

    fun value(): Any {
        return valueItem
    }
}
