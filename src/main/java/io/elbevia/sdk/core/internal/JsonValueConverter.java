package io.elbevia.sdk.core.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class JsonValueConverter {

    /**
     * Converts an Object to a JSON-compatible type.
     *
     * @param input The object to convert.
     * @return A JSON-compatible object (Map, List, normalized number) or the input itself.
     */
    public static Object toJsonCompatible(Object input) {
        if (input instanceof Double) {
            double d = (Double) input;
            return normalizeNumber(d);
        }
        if (input instanceof Float) {
            float f = (Float) input;
            return normalizeNumber(f);
        }

        // Case 1 — Map of any type
        if (input instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) input;
            List<Pair<String, Object>> list = new ArrayList<>();

            for (Map.Entry<?, ?> entry : map.entrySet()) {

                Object key = entry.getKey();
                Object value = entry.getValue();

                String keyString;
                Object converted;
                Pair<String, Object> item;
                if (key != null && (keyString = key.toString()) != null && (converted = toJsonCompatible(value)) != null) {
                    item = new Pair<>(keyString, converted);
                } else {
                    item = null;
                }

                if (item != null) {
                    list.add(item);
                }
            }

            Map<String, Object> result = new LinkedHashMap<>();
            kotlin.collections.MapsKt.putAll(result, list);
            return (Object) result;
        }

        // Case 2 — List<Any>
        if (input instanceof List) {
            Iterable<?> list = (Iterable<?>) input;

            List<Object> result = new ArrayList<>();

            for (Object item : list) {
                Object converted = toJsonCompatible(item);
                if (converted != null) {
                    result.add(converted);
                }
            }

            return (Object) result;
        }

        // Primitive or already valid
        return input;
    }

    /**
     * Sanitizes a map so that all values are JSON-compatible.
     *
     * @param input The map with potentially non-JSON-compatible values.
     * @return A new map with all values converted to JSON-compatible types.
     */
    public static HashMap sanitizeMap(HashMap input) {
        HashMap result = new HashMap<String, Object>();

        if (input != null) {
            for (Object object : input.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                String key = (String) entry.getKey();
                Object converted = toJsonCompatible(entry.getValue());
                if (converted == null) continue;
                result.put(key, converted);
            }
        }

        return result;
    }

    /**
     * Normalizes a floating-point number to a more type-specific type (Int, Long) if it is an integer value.
     * NaN and Infinity are preserved as Double.
     *
     * @param d The double value.
     * @return An Int, Long, or Double.
     */
    public static Number normalizeNumber(double d) {
        if (Double.isInfinite(d) || Double.isNaN(d)) return d;

        // Check if the double is a "whole" value
        if (d == Math.floor(d)) {
            if (Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            if (Math.abs(d) <= Long.MAX_VALUE) return (long) d;
        }

        return d;
    }
}
