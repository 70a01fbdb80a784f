package app.strings;

public final class Appender {
    private Appender() {
    }

    /** Appends the parts in order; a null part appears as "null". */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
