/*
 * Converts Report.Refill values to and from JSON objects through Moshi. The constructor gets one
 * delegate adapter per property type from the Moshi instance, including a list adapter for the
 * fill responses, and fromJson and toJson pass every property through those delegates. fromJson
 * matches keys against a fixed Options table and rejects explicit nulls for non-null properties.
 * An int bitmask records which of privacySettings, time and id were present. If all three were
 * read, the public constructor is used; otherwise a reflectively found defaults constructor,
 * cached in constructorRef, is used. toJson writes all thirteen properties under the same keys, so
 * its output reads back.
 */
package ir.tapsell.mediation.report;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import app.mediation.FillResult;
import app.mediation.NetworkType;
import app.util.Strings;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;

import time.Duration;

public final class Report_RefillJsonAdapter extends JsonAdapter<Report.Refill> {
   /**
    * Starts null and is set on the first fromJson call that takes the defaults branch. It is
    * volatile so a lookup done on one thread is visible to others; if two threads race, each looks
    * the constructor up and the later store wins.
    */
   public volatile Constructor<Report.Refill> constructorRef;
   public final JsonAdapter<AdNetworks.AdNetwork> nullableAdNetworkAdapter;
   public final JsonAdapter<String> nullableStringAdapter;
   /**
    * Shared by both Duration properties, requestResponseLatency and time.
    */
   public final JsonAdapter<Duration> durationAdapter;
   /**
    * Shared by the non-null string properties requestId, zoneId, configId and id; subNetwork may
    * be null and uses nullableStringAdapter instead.
    */
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<NetworkType> networkTypeAdapter;
   public final JsonAdapter<FillResult> fillResultAdapter;
   public final JsonAdapter<PrivacySettings> privacySettingsAdapter;
   public final JsonAdapter<DeviceTimeInfo> deviceTimeInfoAdapter;
   public final JsonAdapter<List<AdNetworkFillResponse>> listOfAdNetworkFillResponseAdapter;
   public final JsonReader.Options options;

   public Report_RefillJsonAdapter(Moshi moshi) {
      // The position of each name is the index selectName returns and the switch in fromJson
      // branches on, so adding or reordering names needs matching case changes. Two keys differ
      // from their property names: connection (connectionType) and response (fillResponse).
      this.options = JsonReader.Options.of("requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "response", "result", "deviceTimeInfo", "privacySettings", "time", "id");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "requestId");
      this.networkTypeAdapter = moshi.adapter(NetworkType.class, EmptySet.INSTANCE, "connectionType");
      this.nullableAdNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, EmptySet.INSTANCE, "adNetwork");
      this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "subNetwork");
      this.durationAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "requestResponseLatency");
      // Builds the full List<AdNetworkFillResponse> type so Moshi can choose an adapter for the
      // element type; List.class alone would carry no element type.
      Type fillResponseType = Types.newParameterizedType(List.class, AdNetworkFillResponse.class);
      this.listOfAdNetworkFillResponseAdapter = moshi.adapter(fillResponseType, EmptySet.INSTANCE, "fillResponse");
      this.fillResultAdapter = moshi.adapter(FillResult.class, EmptySet.INSTANCE, "result");
      this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, EmptySet.INSTANCE, "deviceTimeInfo");
      this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, EmptySet.INSTANCE, "privacySettings");
   }

   @Override
   public Report.Refill fromJson(JsonReader reader) throws IOException {
      try {
         reader.beginObject();
         // Bits of properties with default values stay set while they are absent
         int mask0 = -1;
         List<AdNetworkFillResponse> fillResponse = null;
         FillResult result = null;
         DeviceTimeInfo deviceTimeInfo = null;
         PrivacySettings privacySettings = null;
         String requestId = null;
         String zoneId = null;
         String configId = null;
         String id = null;
         String subNetwork = null;
         Duration requestResponseLatency = null;
         Duration time = null;
         NetworkType connectionType = null;
         AdNetworks.AdNetwork adNetwork = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               // selectName gives -1 for a key not in options; the key and its whole value,
               // however nested, are skipped, so unknown keys are ignored.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  requestId = this.stringAdapter.fromJson(reader);
                  // A key given with an explicit JSON null fails here through unexpectedNull. A
                  // key that never appears is reported only after the loop, through
                  // missingProperty.
                  if (requestId == null) {
                     throw Util.unexpectedNull("requestId", "requestId", reader);
                  }
                  break;
               case 1:
                  zoneId = this.stringAdapter.fromJson(reader);
                  if (zoneId == null) {
                     throw Util.unexpectedNull("zoneId", "zoneId", reader);
                  }
                  break;
               case 2:
                  configId = this.stringAdapter.fromJson(reader);
                  if (configId == null) {
                     throw Util.unexpectedNull("configId", "configId", reader);
                  }
                  break;
               case 3:
                  connectionType = this.networkTypeAdapter.fromJson(reader);
                  if (connectionType == null) {
                     throw Util.unexpectedNull("connectionType", "connection", reader);
                  }
                  break;
               case 4:
                  // adNetwork and subNetwork accept both null and absence; they simply stay null
                  // and are not checked after the loop.
                  adNetwork = this.nullableAdNetworkAdapter.fromJson(reader);
                  break;
               case 5:
                  subNetwork = this.nullableStringAdapter.fromJson(reader);
                  break;
               case 6:
                  requestResponseLatency = this.durationAdapter.fromJson(reader);
                  if (requestResponseLatency == null) {
                     throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader);
                  }
                  break;
               case 7:
                  fillResponse = this.listOfAdNetworkFillResponseAdapter.fromJson(reader);
                  // Only null is rejected; an empty JSON array passes as an empty list. The error
                  // names both the property fillResponse and its key response.
                  if (fillResponse == null) {
                     throw Util.unexpectedNull("fillResponse", "response", reader);
                  }
                  break;
               case 8:
                  result = this.fillResultAdapter.fromJson(reader);
                  if (result == null) {
                     throw Util.unexpectedNull("result", "result", reader);
                  }
                  break;
               case 9:
                  deviceTimeInfo = this.deviceTimeInfoAdapter.fromJson(reader);
                  if (deviceTimeInfo == null) {
                     throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader);
                  }
                  break;
               case 10:
                  privacySettings = this.privacySettingsAdapter.fromJson(reader);
                  if (privacySettings == null) {
                     throw Util.unexpectedNull("privacySettings", "privacySettings", reader);
                  }
                  // Clears bit 10 (value 1024), matching privacySettings as the eleventh
                  // constructor parameter. Bit positions follow parameter order, so time and id
                  // below clear bits 11 and 12.
                  mask0 &= -1025;
                  break;
               case 11:
                  time = this.durationAdapter.fromJson(reader);
                  if (time == null) {
                     throw Util.unexpectedNull("time", "time", reader);
                  }
                  mask0 &= -2049;
                  break;
               case 12:
                  id = this.stringAdapter.fromJson(reader);
                  if (id == null) {
                     throw Util.unexpectedNull("id", "id", reader);
                  }
                  mask0 &= -4097;
            }
         }

         // Required properties are checked only once the whole object has been consumed, because
         // keys may arrive in any order.
         reader.endObject();
         // -7169 is -1 with bits 10, 11 and 12 cleared (1024 + 2048 + 4096 = 7168), which happens
         // only when privacySettings, time and id were all read.
         if (mask0 == -7169) {
            // The checks run in parameter order, so when several keys are absent only the first is
            // reported, e.g. zoneId before fillResponse.
            if (requestId == null) {
               throw Util.missingProperty("requestId", "requestId", reader);
            } else if (zoneId == null) {
               throw Util.missingProperty("zoneId", "zoneId", reader);
            } else if (configId == null) {
               throw Util.missingProperty("configId", "configId", reader);
            } else if (connectionType == null) {
               throw Util.missingProperty("connectionType", "connection", reader);
            } else if (requestResponseLatency == null) {
               throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
            } else if (fillResponse == null) {
               throw Util.missingProperty("fillResponse", "response", reader);
            } else if (result == null) {
               throw Util.missingProperty("result", "result", reader);
            } else if (deviceTimeInfo == null) {
               throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
            } else {
               // Each of the three values was null-checked in the loop before its bit was cleared,
               // so requireNonNull cannot fail here.
               return new Report.Refill(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, fillResponse, result, deviceTimeInfo, Objects.requireNonNull(privacySettings), Objects.requireNonNull(time), Objects.requireNonNull(id));
            }
         } else {
            // Some defaulted properties are missing, so the synthetic defaults constructor is used
            Constructor<Report.Refill> constructor = this.constructorRef;
            if (constructor == null) {
               // The parameter list is the thirteen property types followed by an int mask and the
               // marker type. The list parameter is matched as List.class because generic
               // arguments are erased at runtime. The lookup runs once and is reused through
               // constructorRef.
               constructor = Report.Refill.class.getDeclaredConstructor(String.class, String.class, String.class, NetworkType.class, AdNetworks.AdNetwork.class, String.class, Duration.class, List.class, FillResult.class, DeviceTimeInfo.class, PrivacySettings.class, Duration.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
            }

            // These are the same required-property checks as in the direct branch, done after the
            // constructor lookup.
            if (requestId == null) {
               throw Util.missingProperty("requestId", "requestId", reader);
            }

            if (zoneId == null) {
               throw Util.missingProperty("zoneId", "zoneId", reader);
            }

            if (configId == null) {
               throw Util.missingProperty("configId", "configId", reader);
            }

            if (connectionType == null) {
               throw Util.missingProperty("connectionType", "connection", reader);
            }

            if (requestResponseLatency == null) {
               throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
            }

            if (fillResponse == null) {
               throw Util.missingProperty("fillResponse", "response", reader);
            }

            if (result == null) {
               throw Util.missingProperty("result", "result", reader);
            }

            if (deviceTimeInfo == null) {
               throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
            }

            // mask0 tells the constructor which defaulted parameters to fill in. For example, with
            // only time absent, mask0 is -1 & ~1024 & ~4096 = -5121; bit 11 is still set, so time
            // gets its default while privacySettings and id come from JSON. The trailing null
            // fills the marker parameter.
            return constructor.newInstance(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, fillResponse, result, deviceTimeInfo, privacySettings, time, id, mask0, null);
         }
      } catch (Throwable thrown) {
         // Every Throwable leaves unchanged, including the JsonDataException from the null and
         // missing checks and the checked reflection exceptions. An exception thrown inside the
         // constructor arrives wrapped in InvocationTargetException.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Report.Refill value_) throws IOException {
      // A null value is rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe() is what makes null writable.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Properties are written in options order under the keys fromJson selects, including
         // response for fillResponse. adNetwork and subNetwork are handed to their nullable
         // adapters even when null.
         writer.beginObject();
         writer.name("requestId");
         this.stringAdapter.toJson(writer, value_.requestId);
         writer.name("zoneId");
         this.stringAdapter.toJson(writer, value_.zoneId);
         writer.name("configId");
         this.stringAdapter.toJson(writer, value_.configId);
         writer.name("connection");
         this.networkTypeAdapter.toJson(writer, value_.connectionType);
         writer.name("adNetwork");
         this.nullableAdNetworkAdapter.toJson(writer, value_.adNetwork);
         writer.name("subNetwork");
         this.nullableStringAdapter.toJson(writer, value_.subNetwork);
         writer.name("requestResponseLatency");
         this.durationAdapter.toJson(writer, value_.requestResponseLatency);
         writer.name("response");
         this.listOfAdNetworkFillResponseAdapter.toJson(writer, value_.fillResponse);
         writer.name("result");
         this.fillResultAdapter.toJson(writer, value_.result);
         writer.name("deviceTimeInfo");
         this.deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo);
         writer.name("privacySettings");
         this.privacySettingsAdapter.toJson(writer, value_.privacySettings);
         writer.name("time");
         this.durationAdapter.toJson(writer, value_.time);
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.id);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 35 is the character count of the literal passed alongside it.
      String description = Strings.capacityString(35, "GeneratedJsonAdapter(Report.Refill)");
      return description;
   }

   // Rethrows checked reflection exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable is thrown as it is. The
      // RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
      // that branch end.
      throw (T) thrown;
   }
}
