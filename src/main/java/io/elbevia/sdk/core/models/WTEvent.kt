/*
 * Models one tracked event: a type, a name, optional parameters and, for revenue events, an amount
 * and a currency. The constructor is internal, so code outside the module builds events through
 * defaultEvent or revenueEvent, and defaultEvent leaves revenue and currency null. equals and
 * hashCode cover all five fields, and validate passes the name and each parameter key and value to
 * InputValidator.
 */
package io.elbevia.sdk.core.models

import io.elbevia.sdk.core.internal.InputValidator
import io.elbevia.sdk.core.utils.utils.WTParametersValidationException

class WTEvent internal constructor(
        internal val type: WTEventType,
        val name: String,
        val params: Map<String, WTParam>? = null,
        val revenue: Double?,
        val currency: RevenueCurrency?,
) {

    companion object {
        private const val EVENT_KEY_MAX_LENGTH = 50
        /**
         * This is the only length limit in this file that validate passes on, through
         * validateName.
         */
        private const val EVENT_NAME_MAX_LENGTH = 50
        private const val EVENT_VALUE_MAX_LENGTH = 100

        @JvmStatic
        fun defaultEvent(name: String, params: Map<String, WTParam>? = null): WTEvent {
            return WTEvent(type = WTEventType.DEFAULT, name = name, params = params, revenue = null, currency = null)
        }

        @JvmStatic
        fun revenueEvent(name: String, currency: RevenueCurrency, revenue: Double, params: Map<String, WTParam>? = null): WTEvent {
            return WTEvent(type = WTEventType.REVENUE, name = name, params = params, revenue = revenue, currency = currency)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WTEvent) return false

        return type == other.type &&
                name == other.name &&
                params == other.params &&
                (revenue?.toDouble() == other.revenue?.toDouble()) &&
                currency == other.currency
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (revenue?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }


    @Throws(WTParametersValidationException::class)
    fun validate() {
        InputValidator.validateName(name, EVENT_NAME_MAX_LENGTH)

        // A null params map skips the loop, and an empty map leaves only the name checked.
        params?.forEach { (key, wtParamValue) ->
            val value = wtParamValue.valueItem

            // Each key is checked before its value, and the first failing entry ends validation
            // with the thrown exception.
            InputValidator.validateKey(key)
            InputValidator.validateValue(value, key)
        }
    }

}
