package io.elbevia.sdk.core.internal;

import java.util.List;

/**
 * Type token for decoding a list of request records.
 */
public final class EventListTypeToken extends j9.a_2<List<? extends RequestRecord>> {
}
