package ir.tapsell.mediation.core.network.model;

import ac.EmptySet;

import java.io.IOException;

import app.util.Strings;

import o9.JsonAdapter;
import o9.JsonReader;
import o9.JsonWriter;
import o9.Moshi;

import p9.Util;

import app.core4.Options;

/**
 * Reads and writes UserIdRequest. The nested object goes through the DeviceInfoModel adapter from
 * the same Moshi, so that adapter's required-field rules apply here too.
 */
public final class UserIdRequestJsonAdapter extends JsonAdapter {

   public final Options options = Options.of("deviceInfo");
   public final JsonAdapter deviceInfoAdapter;
   
   public UserIdRequestJsonAdapter(Moshi moshi) {
      this.deviceInfoAdapter = moshi.adapter(DeviceInfoModel.class, EmptySet.INSTANCE, "deviceInfo");
   }
   
   @Override
   public final String toString() {
      // 35 is the character count of the text: 20 for GeneratedJsonAdapter, 13 for UserIdRequest,
      // plus the two brackets.
      return Strings.build(35, "GeneratedJsonAdapter(UserIdRequest)");
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      reader.beginObject();
      DeviceInfoModel deviceInfo = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               deviceInfo = (DeviceInfoModel)this.deviceInfoAdapter.fromJson(reader);
               // deviceInfo is required. An explicit null fails here and a missing key fails after
               // endObject; other keys are skipped.
               if (deviceInfo == null) {
                  throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader);
               }
         }
      }

      reader.endObject();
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
         this.deviceInfoAdapter.toJson(writer, request.deviceInfo);
         writer.endObject();
         return;
      }

      okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }
}
