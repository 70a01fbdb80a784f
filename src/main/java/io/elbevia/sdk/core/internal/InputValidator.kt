/*
 * Screens caller-supplied strings for SQL-like and script-like patterns, and enforces length and
 * reserved-word rules on parameter keys, parameter values and names. Each validate method checks
 * its rules in a fixed order. It throws WTParametersValidationException with a WTValidationDetail
 * for the first rule that fails, and all three finish with detectThreat. detectThreat returns a
 * category string instead of throwing, so the validators choose the message and rule name.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.utils.utils.WTParametersValidationException
import java.net.URLDecoder

/** Shared threat detection (SQL / script patterns) and validation of keys, values and names. */
object InputValidator {

    /**
     * All patterns are case-insensitive, and one match anywhere in the input is enough. The \b
     * boundaries keep keywords inside longer words from matching, for example SELECTION.
     */
    private val sqlPatterns = listOf(
        Regex("\\bSELECT\\b.+\\bFROM\\b", RegexOption.IGNORE_CASE),
        Regex("\\bINSERT\\s+INTO\\b", RegexOption.IGNORE_CASE),
        Regex("\\bUPDATE\\b.+\\bSET\\b", RegexOption.IGNORE_CASE),
        Regex("\\bDELETE\\s+FROM\\b", RegexOption.IGNORE_CASE),
        Regex("\\bDROP\\s+(TABLE|DATABASE|INDEX|VIEW)\\b", RegexOption.IGNORE_CASE),
        Regex("\\bCREATE\\s+(TABLE|DATABASE|INDEX|VIEW)\\b", RegexOption.IGNORE_CASE),
        Regex("\\bALTER\\s+TABLE\\b", RegexOption.IGNORE_CASE),
        Regex("\\bUNION\\s+(ALL\\s+)?SELECT\\b", RegexOption.IGNORE_CASE),
        Regex("(\"|')\\s*(OR|AND|UNION|SELECT|INSERT|UPDATE|DELETE)", RegexOption.IGNORE_CASE),
        Regex("(sleep\\(|waitfor\\s+delay)", RegexOption.IGNORE_CASE),
    )

    /**
     * These are checked only after every SQL pattern misses, so an input matching both lists is
     * reported as sql_keyword.
     */
    private val scriptPatterns = listOf(
        Regex("<script[^>]*>.*?</script>", RegexOption.IGNORE_CASE),
        Regex("javascript:", RegexOption.IGNORE_CASE),
        Regex("on(load|click|error|focus|blur|change|submit|mouseover|keyup|keydown)\\s*=", RegexOption.IGNORE_CASE),
        Regex("<iframe[^>]*>.*?</iframe>", RegexOption.IGNORE_CASE),
        Regex("<object[^>]*>.*?</object>", RegexOption.IGNORE_CASE),
        Regex("<embed[^>]*>", RegexOption.IGNORE_CASE),
        Regex("vbscript:", RegexOption.IGNORE_CASE),
        Regex("expression\\s*\\(", RegexOption.IGNORE_CASE),
        Regex("<svg[^>]*on\\w+\\s*=", RegexOption.IGNORE_CASE),
        Regex("data:text/html", RegexOption.IGNORE_CASE),
    )

    // Characters rejected outright as `forbidden_char`; currently none.
    private val forbiddenChars = emptyList<Char>()

    /** Test for threats across SQL / script / forbidden-char / URL-decoded forms. @return the matched category, or null. */
    fun detectThreat(input: String): String? {
        for (pattern in sqlPatterns) {
            if (pattern.containsMatchIn(input)) return "sql_keyword"
        }
        for (pattern in scriptPatterns) {
            if (pattern.containsMatchIn(input)) return "script_pattern"
        }
        for (char in forbiddenChars) {
            if (input.contains(char)) return "forbidden_char"
        }
        // URL-decode and re-test the decoded form until decoding no longer changes it.
        try {
            // URLDecoder also turns '+' into a space, so "a+b" is re-tested as "a b". Layered
            // encoding is peeled one level per call: "javascript%253A" becomes "javascript%3A",
            // then "javascript:", which matches.
            val decoded = URLDecoder.decode(input, "UTF-8")
            // Recursion stops once decoding leaves the string unchanged. A decode failure at any
            // level, such as a trailing lone '%', ends that level with null.
            if (decoded != input) return detectThreat(decoded)
        } catch (_: Exception) {
            // Malformed percent-encoding — treat the raw string as normal
        }
        return null
    }

    fun validateKey(key: String) {
        if (key.isEmpty()) {
            throw WTParametersValidationException(
                "Key must be a non-empty string",
                WTValidationDetail(rule = "key_empty", field = "param_key"),
            )
        }
        // String.length counts UTF-16 units, so a 50-unit key passes and a 51-unit key fails with
        // key_too_long.
        if (key.length > 50) {
            throw WTParametersValidationException(
                "Key length must not exceed 50 characters",
                WTValidationDetail(rule = "key_too_long", field = "param_key", limit = 50, actualLength = key.length, key = key),
            )
        }
        if (key == "no_parameters") {
            throw WTParametersValidationException(
                "Key cannot be 'no_parameters'",
                WTValidationDetail(rule = "key_forbidden", field = "param_key", key = key),
            )
        }
        // This runs only after the structural rules pass, so an empty or oversized key reports
        // those rules and never key_invalid_chars.
        detectThreat(key)?.let {
            throw WTParametersValidationException(
                "Key '$key' is not valid. Please use different characters",
                WTValidationDetail(rule = "key_invalid_chars", field = "param_key", key = key, matched = it),
            )
        }
    }

    /**
     * key only labels the error detail and may be null. The 100-character limit applies to the
     * string form of the value.
     */
    fun validateValue(value: Any, key: String?) {
        // Any type is checked by its toString form, so the Int 12345 is checked as "12345". An
        // empty value passes, since no emptiness rule exists here.
        val stringValue = value.toString()
        if (stringValue.length > 100) {
            throw WTParametersValidationException(
                "Value length must not exceed 100 characters",
                WTValidationDetail(rule = "value_too_long", field = "param_value", limit = 100, actualLength = stringValue.length, key = key),
            )
        }
        detectThreat(stringValue)?.let {
            throw WTParametersValidationException(
                "Value '$value' is not valid. Please use different characters",
                WTValidationDetail(rule = "value_invalid_chars", field = "param_value", key = key, matched = it),
            )
        }
    }

    /** Validate a caller-supplied event or screen name. */
    fun validateName(name: String, maxLength: Int) {
        if (name.isEmpty()) {
            throw WTParametersValidationException("Name must be a non-empty string", WTValidationDetail(rule = "name_empty", field = "name"))
        }
        // maxLength comes from the caller, so each kind of name can have its own limit. A name
        // exactly maxLength long passes.
        if (name.length > maxLength) {
            throw WTParametersValidationException(
                "Name length must not exceed $maxLength characters",
                WTValidationDetail(rule = "name_too_long", field = "name", limit = maxLength, actualLength = name.length),
            )
        }
        // Unlike the key and value rules, the name_invalid_chars detail carries no key; the name
        // appears only in the message.
        detectThreat(name)?.let {
            throw WTParametersValidationException(
                "Name '$name' is not valid. Please use different characters",
                WTValidationDetail(rule = "name_invalid_chars", field = "name", matched = it),
            )
        }
    }
}
