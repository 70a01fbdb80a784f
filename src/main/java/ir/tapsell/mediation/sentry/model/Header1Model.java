/*
 * Immutable value of three non-null strings, eventId, time and dsn, whose JSON keys are event_id,
 * sent_at and dsn; equality and hashing use all three.
 */
package ir.tapsell.mediation.sentry.model;

import app.text.MessageFormatter;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Header1Model {
    public final String eventId;
    public final String time;
    public final String dsn;

    /**
     * Each getClass call throws NullPointerException on a null argument before any field is set.
     */
    public Header1Model(@Json(name = "event_id") String eventId, @Json(name = "sent_at") String time, String dsn) {
        eventId.getClass();
        time.getClass();
        dsn.getClass();
        this.eventId = eventId;
        this.time = time;
        this.dsn = dsn;
    }

    /**
     * Applies the same null checks and returns a new instance, leaving this one unchanged.
     */
    public final Header1Model copy(@Json(name = "event_id") String eventId, @Json(name = "sent_at") String time, String dsn) {
        eventId.getClass();
        time.getClass();
        dsn.getClass();
        return new Header1Model(eventId, time, dsn);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof Header1Model) {
                Header1Model header1Model = (Header1Model) obj;
                if (this.eventId.equals(header1Model.eventId) && this.time.equals(header1Model.time) && this.dsn.equals(header1Model.dsn)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the eventId hash, folds in time through combineHash, then adds the
        // dsn hash, so equal objects get equal hashes.
        int result = 31 * this.eventId.hashCode();
        result = MessageFormatter.combineHash(result, 31, this.time);
        return result + this.dsn.hashCode();
    }

    @Override
    public final String toString() {
        return MessageFormatter.finishString(new StringBuilder("Header1Model(eventId=").append(this.eventId).append(", time=").append(this.time).append(", dsn="), this.dsn, ')');
    }
}
