/*
 * Wraps androidx.tracing: reports whether tracing is on, and cuts section labels to 127
 * characters.
 */
package tracing

import androidx.tracing.Trace

object SetFactory {
    private const val MAX_SECTION_NAME_LENGTH = 127

    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()

    @JvmStatic
    fun sectionName(label: String): String = if (label.length <= MAX_SECTION_NAME_LENGTH) label else label.substring(0, MAX_SECTION_NAME_LENGTH)
}
