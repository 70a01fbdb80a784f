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
        if (result == null) return ac.u_2.a;

        Integer status = result.getStatusCode();

        HttpError errorOrNull = (result instanceof HttpError) ? (HttpError) result : null;

        return ac.x_2.H(
                new kotlin.f_2("status", status),
                new kotlin.f_2("error_code", errorOrNull != null ? errorOrNull.errorCode : null),
                new kotlin.f_2(
                        "error_details",
                        TelemetryLogger.truncate(errorOrNull != null ? errorOrNull.errorDetails : null)
                )
        );
    }
}
