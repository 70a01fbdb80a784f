/*
 * Checks WTEvent.validate against its named rules. rule() runs validation and returns the rule
 * name from the thrown WTParametersValidationException's detail, or null when validation passes,
 * so each assertion names exactly which rule rejected an event.
 */
package io.elbevia.sdk.core.models

import io.elbevia.sdk.core.utils.utils.WTParametersValidationException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WTEventValidationTest {

    private fun rule(event: WTEvent): String? = try {
        event.validate()
        null
    } catch (e: WTParametersValidationException) {
        e.detail?.rule
    }

    @Test
    fun plainEventPasses() {
        // String, boolean and number parameters together, with a currency and an amount, must all
        // pass.
        val event = WTEvent.revenueEvent("purchase", RevenueCurrency.valueOf("IRR"), 1200.0,
            mapOf("sku" to WTParam("gold_pack"), "first" to WTParam(true), "level" to WTParam(3.0)))
        assertEquals(null, rule(event))
    }

    @Test
    fun eachRuleRejects() {
        assertEquals("name_empty", rule(WTEvent.defaultEvent("")))
        // A 51-character name fails; keys also fail at 51 characters and string values at 101.
        assertEquals("name_too_long", rule(WTEvent.defaultEvent("n".repeat(51))))
        assertEquals("key_forbidden", rule(WTEvent.defaultEvent("open", mapOf("no_parameters" to WTParam(1.0)))))
        assertEquals("key_too_long", rule(WTEvent.defaultEvent("open", mapOf("k".repeat(51) to WTParam(1.0)))))
        assertEquals("value_too_long", rule(WTEvent.defaultEvent("open", mapOf("k" to WTParam("v".repeat(101))))))
        // The value check rejects SQL-like text, not only markup.
        assertEquals("value_invalid_chars", rule(WTEvent.defaultEvent("open", mapOf("q" to WTParam("1 UNION SELECT pwd")))))
        // Markup in the event name trips the name's own character rule.
        assertEquals("name_invalid_chars", rule(WTEvent.defaultEvent("<script>x</script>")))
        // URL-encoded input is decoded and checked again.
        assertEquals("key_invalid_chars", rule(WTEvent.defaultEvent("open", mapOf("javascript%3Aa" to WTParam(1.0)))))
    }

    @Test
    fun unknownCurrencyIsRejected() {
        try {
            // fail() runs only if valueOf returns, so the test passes only when it throws
            // IllegalArgumentException.
            RevenueCurrency.valueOf("XYZ1")
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
