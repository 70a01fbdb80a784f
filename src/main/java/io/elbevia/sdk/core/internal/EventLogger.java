/*
 * Turns a queued request record into a "queue" diagnostic entry for TelemetryLogger, and does
 * nothing when telemetry is disabled. The entry carries the normalized endpoint path, request id,
 * state, attempt number and a subject summary taken from the request parameters, merged with
 * caller-supplied extras.
 */
package io.elbevia.sdk.core.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class EventLogger {
    /**
     * Plain alias that forwards unchanged to logQueued.
     */
    public static final void log(RequestRecord requestRecord, String str, Map map) {
        logQueued(requestRecord, str, map);
    }

    public static final void logQueued(RequestRecord requestRecord, String state, Map extra) {
        if (!TelemetryLogger.INSTANCE.getEnabled()) {
            return;
        }
        // The endpoint's default URL is reduced to a path by normalizePath, so the entry does not
        // carry the full URL.
        kotlin.Pair endpoint = new kotlin.Pair("endpoint", TelemetryLogger.INSTANCE.normalizePath(requestRecord.getEndpoint().getDefaultUrl()));
        kotlin.Pair requestId = new kotlin.Pair("request_id", requestRecord.getId());
        kotlin.Pair statePair = new kotlin.Pair("state", state);
        kotlin.Pair attempt = new kotlin.Pair("attempt", requestRecord.getAttempt());
        HashMap payload = requestRecord.getParameters();
        Object subject = null;
        // The subject is chosen in order: a String event_name makes it an event summary, otherwise
        // a String screen_name makes it a screen summary, otherwise it stays null.
        Object eventName = payload.get("event_name");
        if (eventName instanceof String) {
            kotlin.Pair eventNamePair = new kotlin.Pair("event_name", eventName);
            kotlin.Pair eventType = new kotlin.Pair("event_type", payload.get("event_type"));
            Object eventParams = payload.get("event_params");
            ArrayList paramKeys = null;
            // Only the parameter key names are copied, never their values; a missing or non-map
            // params entry leaves param_keys null.
            if (eventParams instanceof Map) {
                Iterable keys = ((Map) eventParams).keySet();
                if (keys != null) {
                    paramKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (Object key : keys) {
                        paramKeys.add(String.valueOf(key));
                    }
                }
            }
            subject = MapsKt.mapOf(eventNamePair, eventType, new kotlin.Pair("param_keys", paramKeys));
        } else {
            Object screenName = payload.get("screen_name");
            if (screenName instanceof String) {
                kotlin.Pair screenNamePair = new kotlin.Pair("screen_name", screenName);
                Object screenParams = payload.get("screen_params");
                ArrayList paramKeys = null;
                if (screenParams instanceof Map) {
                    Iterable keys = ((Map) screenParams).keySet();
                    if (keys != null) {
                        // The list is presized from the key set, with 10 used when the size is
                        // unknown.
                        paramKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                        for (Object key : keys) {
                            paramKeys.add(String.valueOf(key));
                        }
                    }
                }
                subject = MapsKt.mapOf(screenNamePair, new kotlin.Pair("param_keys", paramKeys));
            }
        }
        // linkedMapOf keeps the fixed fields in insertion order; plus lets any key in extra
        // replace a fixed field of the same name.
        TelemetryLogger.INSTANCE.log("queue", MapsKt.plus(MapsKt.linkedMapOf(endpoint, requestId, statePair, attempt, new kotlin.Pair("subject", subject)), extra));
    }
}
