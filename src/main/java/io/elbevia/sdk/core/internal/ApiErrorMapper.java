/*
 * Turns an API result into a flat map with the keys status, error_code and error_details, suited
 * to reporting failures. Only the HttpError subtype contributes the two error entries.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Translates an {@link ApiResult} into a map of its status, error code and error details.
 */
public abstract class ApiErrorMapper {

    @NonNull
    public static final Map toErrorMap(@Nullable ApiResult result) {
        // A null result yields an empty map rather than a map whose values are all null.
        if (result == null) return kotlin.collections.MapsKt.emptyMap();

        Integer status = result.getStatusCode();

        // Any ApiResult other than HttpError still reports its status code, but both of its error
        // keys map to null.
        HttpError errorOrNull = (result instanceof HttpError) ? (HttpError) result : null;

        // mapOf with several pairs keeps insertion order, so the keys always come out as status,
        // error_code, error_details. The details pass through TelemetryLogger.truncate first.
        return kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("status", status),
                new kotlin.Pair("error_code", errorOrNull != null ? errorOrNull.errorCode : null),
                new kotlin.Pair(
                        "error_details",
                        TelemetryLogger.truncate(errorOrNull != null ? errorOrNull.errorDetails : null)
                )
        );
    }
}
