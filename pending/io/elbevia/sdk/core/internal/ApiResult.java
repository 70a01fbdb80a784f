package io.elbevia.sdk.core.internal;

import androidx.annotation.Nullable;

/**
 * Outcome of an HTTP request.
 */
public abstract class ApiResult {

    /** HTTP status code, or null when there is none. */
    @Nullable
    public abstract Integer getStatusCode();

    /** Whether the request succeeded. */
    public abstract boolean isSuccessful();

    /** Human-readable description of the result. */
    public abstract String getDescription();
}
