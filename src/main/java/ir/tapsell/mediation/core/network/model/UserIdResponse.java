/*
 * Immutable holder for one user id string read from JSON under the key userId, with equality,
 * hashing and text form all taken from that single field.
 */
package ir.tapsell.mediation.core.network.model;

import app.text.MessageFormatter;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UserIdResponse {

    public final String userId;

    public UserIdResponse(@Json(name = "userId") String str) {
        // getClass throws NullPointerException on a null argument, so userId is never null and
        // equals and hashCode below can call it directly.
        str.getClass();
        this.userId = str;
    }

    public final UserIdResponse copy(@Json(name = "userId") String str) {
        str.getClass();
        return new UserIdResponse(str);
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendStringAndChar(new StringBuilder("UserIdResponse(userId="), this.userId, ')');
    }

    @Override
    public final int hashCode() {
        return this.userId.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof UserIdResponse) && this.userId.equals(((UserIdResponse) obj).userId));
    }
}
