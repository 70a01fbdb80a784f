/*
 * Wraps one DeviceInfoModel under the JSON name deviceInfo, with equality and hashing based on it
 * alone; UserIdRequestJsonAdapter handles its JSON.
 */
package ir.tapsell.mediation.core.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class UserIdRequest {

    public final DeviceInfoModel deviceInfo;

    public UserIdRequest(@Json(name = "deviceInfo") DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns a new instance rather than changing this one, using the argument as given.
     */
    public final UserIdRequest copy(@Json(name = "deviceInfo") DeviceInfoModel deviceInfo) {
       return new UserIdRequest(deviceInfo);
    }

    @Override
    public final String toString() {
        return "UserIdRequest(deviceInfo=" + this.deviceInfo + ")";
    }

    @Override
    public final int hashCode() {
        return this.deviceInfo.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when it is the same object, or another UserIdRequest whose deviceInfo equals this
        // one; null and other types give false.
        if (this != other) {
          if (other instanceof UserIdRequest) {
             UserIdRequest request = (UserIdRequest)other;
             if (this.deviceInfo.equals(request.deviceInfo)) {
                return true;
             }
          }

          return false;
       } else {
          return true;
       }
    }
}
