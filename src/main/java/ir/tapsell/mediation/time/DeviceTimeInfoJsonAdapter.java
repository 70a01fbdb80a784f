/*
 * Moshi adapter that converts DeviceTimeInfo to and from a JSON object with five fields. Reading
 * matches each name against a fixed options table and decodes values with three delegate adapters
 * for long, string and boolean. timezone, autoTime and autoTimezone must be present and non-null,
 * while trustedTime and ntpTime may be absent or null. Writing emits all five names in one fixed
 * order.
 */
package ir.tapsell.mediation.time;



import java.io.IOException;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import app.util.Strings;

/**
 * JSON serializer for {@link DeviceTimeInfo}.
 */
public final class DeviceTimeInfoJsonAdapter extends JsonAdapter {
  /**
   * The index of each name here must match the case labels in fromJson: index 0 is trustedTime and
   * index 4 is autoTimezone, so reordering this list would mix up the fields.
   */
  public final JsonReader.Options options =
      JsonReader.Options.of("trustedTime", "ntpTime", "timezone", "autoTime", "autoTimezone");

  /**
   * This one adapter serves both trustedTime and ntpTime, and it uses boxed Long so that a null
   * can stand for a missing value.
   */
  public final JsonAdapter longAdapter;

  public final JsonAdapter stringAdapter;

  public final JsonAdapter booleanAdapter;

  public DeviceTimeInfoJsonAdapter(Moshi moshi) {
    longAdapter = moshi.adapter(Long.class, Util.NO_ANNOTATIONS, "trustedTime");
    stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "timezone");
    // The boolean adapter is built for the primitive type and is shared by autoTime and
    // autoTimezone.
    booleanAdapter = moshi.adapter(Boolean.TYPE, Util.NO_ANNOTATIONS, "autoTime");
  }

  @Override
  public final Object fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Long trustedTime = null;
    Long ntpTime = null;
    String timezone = null;
    Boolean autoTime = null;
    Boolean autoTimezone = null;
    // If a name appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          trustedTime = (Long) longAdapter.fromJson(reader);
          break;
        }
        case 1: {
          ntpTime = (Long) longAdapter.fromJson(reader);
          break;
        }
        case 2: {
          timezone = (String) stringAdapter.fromJson(reader);
          if (timezone == null) {
            // An explicit JSON null for a required field fails here; an absent field is caught
            // only after the whole object has been read.
            throw Util.unexpectedNull("timezone",
                "timezone", reader);
          }
          break;
        }
        case 3: {
          autoTime = (Boolean) booleanAdapter.fromJson(reader);
          if (autoTime == null) {
            throw Util.unexpectedNull("autoTime",
                "autoTime", reader);
          }
          break;
        }
        case 4: {
          autoTimezone = (Boolean) booleanAdapter.fromJson(reader);
          if (autoTimezone == null) {
            throw Util.unexpectedNull("autoTimezone",
                "autoTimezone", reader);
          }
          break;
        }
        // selectName returns -1 for names not in the options table; both the name and its value
        // are skipped, so extra fields are ignored.
        case -1: {
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Each required field that never appeared raises missingProperty, which is a different error
    // from the unexpectedNull raised for an explicit null.
    if (timezone == null) {
      throw Util.missingProperty("timezone", "timezone", reader);
    }
    if (autoTime == null) {
      throw Util.missingProperty("autoTime", "autoTime", reader);
    }
    boolean autoTime_unboxed;
    // Unboxing is safe only because the null check above has already run.
    autoTime_unboxed = autoTime;
    if (autoTimezone == null) {
      throw Util.missingProperty("autoTimezone", "autoTimezone", reader);
    }
    boolean autoTimezone_unboxed;
    autoTimezone_unboxed = autoTimezone;

    // trustedTime and ntpTime are passed on as read, so they may be null here.
    return new DeviceTimeInfo(trustedTime,
        ntpTime,
        timezone,
        autoTime_unboxed,
        autoTimezone_unboxed);
  }

  @Override
  public final void toJson(JsonWriter writer, Object value) throws IOException {
    DeviceTimeInfo info = (DeviceTimeInfo) value;
    // A null value is rejected; writing a nullable DeviceTimeInfo needs this adapter wrapped with
    // nullSafe.
    if (info == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("trustedTime");
    // A null Long is written as JSON null, so the name is still emitted.
    longAdapter.toJson(writer, info.trustedTime);
    writer.name("ntpTime");
    longAdapter.toJson(writer, info.ntpTime);
    writer.name("timezone");
    stringAdapter.toJson(writer, info.timezone);
    writer.name("autoTime");
    booleanAdapter.toJson(writer, info.autoTime);
    writer.name("autoTimezone");
    booleanAdapter.toJson(writer, info.autoTimezone);
    writer.endObject();
  }

  @Override
  public final String toString() {
    return Strings.capacityString(36, "GeneratedJsonAdapter(DeviceTimeInfo)");
  }
}
