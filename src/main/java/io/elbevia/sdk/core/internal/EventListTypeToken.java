package io.elbevia.sdk.core.internal;

import java.util.List;

/**
 * Type token for decoding a list of request records.
 */
public final class EventListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends RequestRecord>> {
}
