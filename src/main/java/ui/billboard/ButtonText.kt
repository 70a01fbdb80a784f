package ui.billboard

import android.widget.Button

/**
 * The text as a format pattern: every '%' that does not start the "%s" placeholder is escaped.
 */
fun String.toFormattable(): String = replace(Regex("%(?!s)"), "%%")

/**
 * Shows the pattern with its "%s" filled by the percentage, e.g. "Skip in %s" and 40 give
 * "Skip in 40".
 */
fun Button.applyPercentage(pattern: String, percentage: Int) {
    text = String.format(pattern, percentage.toString())
}
