/*
 * Static string-building helpers plus a warning logger and a metric hand-off. The helpers that
 * take a StringBuilder change the caller's builder in place and return its entire contents. The
 * other helpers build new strings from their arguments.
 */
package app.util;

import androidx.media3.common.util.Log;

import app.metrics.MetricBuilder;
import app.reporting.MetricReporter;

import com.google.firebase.perf.util.m_2;

import java.util.List;

public abstract class Strings {
    /**
     * The capacity only sizes the builder; the result is always equal to text.
     */
    public static String capacityString(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }

    /**
     * concatWithInt(5, "a", "b") returns "a5b".
     */
    public static String concatWithInt(int value, String head, String tail) {
        return new StringBuilder(head).append(value).append(tail).toString();
    }

    public static String concat2(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * The return value includes whatever the builder held before, so "x" with 3 and "y" gives
     * "x3y", and the builder keeps that content.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * The list is appended through its toString, so [1, 2] with ',' appends "[1, 2],".
     */
    public static String appendListAndChar(StringBuilder builder, List value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * Logs head followed by the code, so "err " and 404 logs "err 404" under tag.
     */
    public static void logWarning(int code, String head, String tag) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(code);
        Log.w(tag, builder.toString());
    }

    /**
     * Sets the elapsed time on result before connection is reported.
     */
    public static void deliverResult(m_2 metric, MetricBuilder result, MetricBuilder connection) {
        result.setElapsedTime(metric.b());
        MetricReporter.report(connection);
    }

    public static boolean isNonNull(Object value) {
        if (value != null) {
            return true;
        }
        return false;
    }

}
