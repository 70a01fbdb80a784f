/*
 * Converts UserIdRequest to and from a JSON object whose only property is deviceInfo, handing the
 * nested object to the DeviceInfoModel adapter obtained from Moshi. Reading skips any other names
 * and fails if deviceInfo is null or missing; writing rejects a null request.
 */
package ir.tapsell.mediation.core.network.model;

import kotlin.collections.EmptySet;

import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


public final class UserIdRequestJsonAdapter extends JsonAdapter {

   public final JsonReader.Options options = JsonReader.Options.of("deviceInfo");
   public final JsonAdapter deviceInfoAdapter;
   
   public UserIdRequestJsonAdapter(Moshi moshi) {
      this.deviceInfoAdapter = moshi.adapter(DeviceInfoModel.class, EmptySet.INSTANCE, "deviceInfo");
   }
   
   @Override
   public final String toString() {
      // The number equals the label's length, 35 characters.
      return Strings.capacityString(35, "GeneratedJsonAdapter(UserIdRequest)");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      DeviceInfoModel deviceInfo = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            // Other names are skipped with their values, so {"deviceInfo":{...},"x":1} still
            // parses.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               deviceInfo = (DeviceInfoModel)this.deviceInfoAdapter.fromJson(reader);
               // An explicit null fails at once; a repeated deviceInfo keeps the last value.
               if (deviceInfo == null) {
                  throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader);
               }
         }
      }

      reader.endObject();
      // Reached when no deviceInfo name appeared, for example with {}.
      if (deviceInfo == null) {
         throw Util.missingProperty("deviceInfo", "deviceInfo", reader);
      } else {
         return new UserIdRequest(deviceInfo);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      UserIdRequest request = (UserIdRequest)value;
      if (request != null) {
         writer.beginObject();
         writer.name("deviceInfo");
         // The nested object's format comes entirely from the delegate adapter.
         this.deviceInfoAdapter.toJson(writer, request.deviceInfo);
         writer.endObject();
         return;
      }

      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }
}
