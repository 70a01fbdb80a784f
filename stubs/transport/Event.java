// Stand-in for the data transport library's event (not served on Maven Central): an encoded payload for a
// transport, with its times, optional code and product id, and metadata.
package transport;

import java.util.Map;
import java.util.Objects;

public final class Event {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;
    public final Integer productId;

    public Event(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata, Integer productId) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
        this.productId = productId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Event)) {
            return false;
        }
        Event that = (Event) other;
        return transportName.equals(that.transportName) && Objects.equals(code, that.code)
                && payload.equals(that.payload) && eventMillis == that.eventMillis
                && uptimeMillis == that.uptimeMillis && metadata.equals(that.metadata)
                && Objects.equals(productId, that.productId);
    }

    @Override
    public int hashCode() {
        // Hashes with Objects.hash, so its values differ from the library's generated hashCode,
        // which folds in each field with the multiplier 1000003, as EncodedPayload and
        // TransportContext do here.
        return Objects.hash(transportName, code, payload, eventMillis, uptimeMillis, metadata, productId);
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + payload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + metadata
                + ", productId=" + productId + "}";
    }
}
