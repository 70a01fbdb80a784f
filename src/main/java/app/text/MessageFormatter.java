package app.text;

import app.util.Strings;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** A builder holding prefix, value and suffix, for the caller to append to. */
    public static StringBuilder startJson(int value, String prefix, String suffix) {
        return surround(prefix, String.valueOf(value), suffix);
    }

    /** Appends the value and the suffix to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return Strings.appendTwo(builder, value, suffix);
    }

    /** Appends the value and the suffix to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding the value between prefix and suffix, for the caller to append to. */
    public static StringBuilder surround(String prefix, String value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /** The prefix followed by the value. */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding the five parts in order, for the caller to append to. */
    public static StringBuilder format(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** The hash so far plus the value's hash, times the factor. */
    public static int combineHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    /** The builder's text followed by the value and the closing character. */
    public static String finishString(StringBuilder sb, String value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** The builder's text followed by the value and the closing character. */
    public static String appendStringAndChar(StringBuilder sb, String value, char close) {
        return finishString(sb, value, close);
    }
}
