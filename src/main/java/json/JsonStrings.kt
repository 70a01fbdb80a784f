package json

import bytes.ByteQueue

object JsonStrings {
    /**
     * Writes value as a JSON string literal: quotes, backslashes and control characters escaped.
     */
    @JvmStatic
    fun writeQuoted(sink: ByteQueue, value: String) {
        val out = StringBuilder(value.length + 2)
        out.append('"')
        for (c in value) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c == '\b' -> out.append("\\b")
                c == '\u000c' -> out.append("\\f")
                c < ' ' || c == '\u2028' || c == '\u2029' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
        sink.writeUtf8(out.toString())
    }
}
