/*
 * Immutable host and port pair that a generated Moshi adapter reads and writes as JSON, with value
 * equality over both fields and a host:port text form.
 */
package ir.tapsell.mediation.proxy;

import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class ProxyData {
    public final String host;
    public final int port;

    public ProxyData(String host, int port) {
        super();
        this.host = host;
        this.port = port;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProxyData) {
                if (this.host.equals(((ProxyData)other).host) && this.port == ((ProxyData)other).port) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal pairs hash alike; host "a"
        // (hash 97) with port 80 gives 97 * 31 + 80 = 3087.
        return (this.host.hashCode() * 31) + this.port;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.host);
        builder.append(':');
        builder.append(this.port);
        return builder.toString();
    }
}
