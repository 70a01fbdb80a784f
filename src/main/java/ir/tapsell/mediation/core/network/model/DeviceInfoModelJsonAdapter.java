/*
 * Reads and writes DeviceInfoModel as a flat JSON object with 31 named properties. fromJson
 * collects each property into a local and skips unknown names. It then requires deviceOs,
 * deviceOsVersion and developmentPlatform and passes all values by position to the model's
 * constructor; the other 28 may be absent or null. toJson writes every property in the same fixed
 * order. Six delegate adapters, looked up once from the given Moshi, convert the single values and
 * are chosen by each field's type and whether it may be null.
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


public final class DeviceInfoModelJsonAdapter extends JsonAdapter {

    /**
     * The position of each name is the index that selectName returns, and the switch in fromJson
     * relies on it: case 0 is deviceOs and case 30 is gmsVersion. Inserting or reordering a name
     * shifts every later index, so the switch must change with it.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "deviceOs",
            "deviceOsVersion",
            "developmentPlatform",
            "androidId",
            "appSetId",
            "appSetScope",
            "appVersionCode",
            "appVersionName",
            "packageName",
            "deviceBrand",
            "deviceModel",
            "deviceLanguage",
            "advertisingId",
            "limitAdTrackingEnabled",
            "deviceManufacturer",
            "deviceBoard",
            "deviceProduct",
            "deviceDesignName",
            "deviceDisplayName",
            "screenLayoutSize",
            "screenWidth",
            "screenHeight",
            "screenDensity",
            "faceBookAttributionId",
            "amazonFireAdvertisingId",
            "amazonFireLimitAdTracking",
            "bootloaderVersion",
            "cpuAbi",
            "imei",
            "adjustId",
            "gmsVersion"
    );

    /**
     * Used only for the three required String fields; fromJson still checks its result for null
     * and rejects it there.
     */
    public final JsonAdapter stringAdapter;
    /**
     * Looked up for the primitive int type and used only for deviceOsVersion, which the model
     * stores as an int.
     */
    public final JsonAdapter intAdapter;
    /**
     * Looked up for the same String type as stringAdapter; the only difference is that fromJson
     * accepts a null result from this one.
     */
    public final JsonAdapter nullableStringAdapter;
    /**
     * These boxed adapters serve optional fields, and whatever they return, null included, is
     * stored as is.
     */
    public final JsonAdapter nullableIntAdapter;
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableBooleanAdapter;

    /**
     * Each lookup passes a type, no annotations and the first property that uses the adapter; one
     * adapter is then shared by every field of the same type and nullability.
     */
    public DeviceInfoModelJsonAdapter(Moshi moshi) {
         Class stringJava = String.class;
         EmptySet noAnnotations = EmptySet.INSTANCE;
         this.stringAdapter = moshi.adapter(stringJava, noAnnotations, "deviceOs");
         this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "deviceOsVersion");
         this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "androidId");
         this.nullableIntAdapter = moshi.adapter(Integer.class, noAnnotations, "appSetScope");
         this.nullableLongAdapter = moshi.adapter(Long.class, noAnnotations, "appVersionCode");
         this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "limitAdTrackingEnabled");
      }
   
   @Override
   public final String toString() {
      // The number given equals the label's length, 37 characters.
      return Strings.capacityString(37, "GeneratedJsonAdapter(DeviceInfoModel)");
   }

   /**
    * Every field starts as null, so after the loop null means the name never appeared or, for
    * optional fields, appeared as JSON null.
    */
   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      // beginObject fails unless the next token opens an object, so an array or a bare string is
      // rejected before any field is read.
      reader.beginObject();
      String deviceOs = null;
      Integer deviceOsVersion = null;
      String developmentPlatform = null;
      String androidId = null;
      String appSetId = null;
      Integer appSetScope = null;
      Long appVersionCode = null;
      String appVersionName = null;
      String packageName = null;
      String deviceBrand = null;
      String deviceModel = null;
      String deviceLanguage = null;
      String advertisingId = null;
      Boolean limitAdTrackingEnabled = null;
      String deviceManufacturer = null;
      String deviceBoard = null;
      String deviceProduct = null;
      String deviceDesignName = null;
      String deviceDisplayName = null;
      Integer screenLayoutSize = null;
      Integer screenWidth = null;
      Integer screenHeight = null;
      Integer screenDensity = null;
      String faceBookAttributionId = null;
      String amazonFireAdvertisingId = null;
      Integer amazonFireLimitAdTracking = null;
      String bootloaderVersion = null;
      String cpuAbi = null;
      String imei = null;
      String adjustId = null;
      Long gmsVersion = null;

      // Names are matched in any order; if a name repeats, the later value overwrites the earlier
      // one.
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unrecognised names are skipped with their values, so extra properties from the other
            // side don't fail parsing.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               deviceOs = (String)this.stringAdapter.fromJson(reader);
               // An explicit JSON null for a required field fails at once with unexpectedNull,
               // naming the field, instead of waiting for the missing-property check.
               if (deviceOs == null) {
                  throw Util.unexpectedNull("deviceOs", "deviceOs", reader);
               }
               break;
            case 1:
               // A null result is rejected the same way; a value that is not an integer fails
               // inside the delegate adapter.
               deviceOsVersion = (Integer)this.intAdapter.fromJson(reader);
               if (deviceOsVersion == null) {
                  throw Util.unexpectedNull("deviceOsVersion", "deviceOsVersion", reader);
               }
               break;
            case 2:
               developmentPlatform = (String)this.stringAdapter.fromJson(reader);
               if (developmentPlatform == null) {
                  throw Util.unexpectedNull("developmentPlatform", "developmentPlatform", reader);
               }
               break;
            // Optional fields take whatever the nullable adapter returns, so an absent name and a
            // null value both leave null.
            case 3:
               androidId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 4:
               appSetId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 5:
               appSetScope = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 6:
               appVersionCode = (Long)this.nullableLongAdapter.fromJson(reader);
               break;
            case 7:
               appVersionName = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 8:
               packageName = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 9:
               deviceBrand = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 10:
               deviceModel = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 11:
               deviceLanguage = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 12:
               advertisingId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 13:
               // Read as a nullable Boolean, so null, true and false all stay distinct.
               limitAdTrackingEnabled = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
               break;
            case 14:
               deviceManufacturer = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 15:
               deviceBoard = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 16:
               deviceProduct = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 17:
               deviceDesignName = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 18:
               deviceDisplayName = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 19:
               screenLayoutSize = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 20:
               screenWidth = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 21:
               screenHeight = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 22:
               screenDensity = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 23:
               faceBookAttributionId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 24:
               amazonFireAdvertisingId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 25:
               // Read as an Integer, not as a Boolean like limitAdTrackingEnabled.
               amazonFireLimitAdTracking = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 26:
               bootloaderVersion = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 27:
               cpuAbi = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 28:
               imei = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 29:
               adjustId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 30:
               // As the last case it needs no break, but a case added after it would need one.
               gmsVersion = (Long)this.nullableLongAdapter.fromJson(reader);
         }
      }

      // The object is closed before the required checks, so a missing-property error is raised
      // only after the whole object was read.
      reader.endObject();
      // Example: {"deviceOs":"a","developmentPlatform":"b"} passes this check and then fails at
      // deviceOsVersion with missingProperty.
      if (deviceOs == null) {
         throw Util.missingProperty("deviceOs", "deviceOs", reader);
      }

      if (deviceOsVersion == null) {
         throw Util.missingProperty("deviceOsVersion", "deviceOsVersion", reader);
      }
      // Unboxed only after the null check, so this cannot throw NullPointerException.
      int osVersion = deviceOsVersion;

      if (developmentPlatform == null) {
         throw Util.missingProperty("developmentPlatform", "developmentPlatform", reader);
      }

      // Arguments are positional and must stay in the constructor's order; neighbouring fields of
      // the same type, such as the many Strings, would be swapped without any error if misordered.
      return new DeviceInfoModel(deviceOs, osVersion, developmentPlatform, androidId, appSetId, appSetScope, appVersionCode, appVersionName, packageName, deviceBrand, deviceModel, deviceLanguage, advertisingId, limitAdTrackingEnabled, deviceManufacturer, deviceBoard, deviceProduct, deviceDesignName, deviceDisplayName, screenLayoutSize, screenWidth, screenHeight, screenDensity, faceBookAttributionId, amazonFireAdvertisingId, amazonFireLimitAdTracking, bootloaderVersion, cpuAbi, imei, adjustId, gmsVersion);
   }

   /**
    * Writes all 31 names in the options order, the three required ones through the non-null
    * adapters.
    */
   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      // The cast fails with ClassCastException for any object that is not a DeviceInfoModel.
      DeviceInfoModel model = (DeviceInfoModel)value;
      if (model != null) {
         writer.beginObject();
         writer.name("deviceOs");
         this.stringAdapter.toJson(writer, model.deviceOs);
         writer.name("deviceOsVersion");
         // The int field is boxed to Integer to pass through the int adapter.
         this.intAdapter.toJson(writer, model.deviceOsVersion);
         writer.name("developmentPlatform");
         this.stringAdapter.toJson(writer, model.developmentPlatform);
         writer.name("androidId");
         // Null optional values are still handed to the nullable adapter, which together with the
         // writer's null settings decides what is written for them.
         this.nullableStringAdapter.toJson(writer, model.androidId);
         writer.name("appSetId");
         this.nullableStringAdapter.toJson(writer, model.appSetId);
         writer.name("appSetScope");
         this.nullableIntAdapter.toJson(writer, model.appSetScope);
         writer.name("appVersionCode");
         this.nullableLongAdapter.toJson(writer, model.appVersionCode);
         writer.name("appVersionName");
         this.nullableStringAdapter.toJson(writer, model.appVersionName);
         writer.name("packageName");
         this.nullableStringAdapter.toJson(writer, model.packageName);
         writer.name("deviceBrand");
         this.nullableStringAdapter.toJson(writer, model.deviceBrand);
         writer.name("deviceModel");
         this.nullableStringAdapter.toJson(writer, model.deviceModel);
         writer.name("deviceLanguage");
         this.nullableStringAdapter.toJson(writer, model.deviceLanguage);
         writer.name("advertisingId");
         this.nullableStringAdapter.toJson(writer, model.advertisingId);
         writer.name("limitAdTrackingEnabled");
         this.nullableBooleanAdapter.toJson(writer, model.limitAdTrackingEnabled);
         writer.name("deviceManufacturer");
         this.nullableStringAdapter.toJson(writer, model.deviceManufacturer);
         writer.name("deviceBoard");
         this.nullableStringAdapter.toJson(writer, model.deviceBoard);
         writer.name("deviceProduct");
         this.nullableStringAdapter.toJson(writer, model.deviceProduct);
         writer.name("deviceDesignName");
         this.nullableStringAdapter.toJson(writer, model.deviceDesignName);
         writer.name("deviceDisplayName");
         this.nullableStringAdapter.toJson(writer, model.deviceDisplayName);
         writer.name("screenLayoutSize");
         this.nullableIntAdapter.toJson(writer, model.screenLayoutSize);
         writer.name("screenWidth");
         this.nullableIntAdapter.toJson(writer, model.screenWidth);
         writer.name("screenHeight");
         this.nullableIntAdapter.toJson(writer, model.screenHeight);
         writer.name("screenDensity");
         this.nullableIntAdapter.toJson(writer, model.screenDensity);
         writer.name("faceBookAttributionId");
         this.nullableStringAdapter.toJson(writer, model.faceBookAttributionId);
         writer.name("amazonFireAdvertisingId");
         this.nullableStringAdapter.toJson(writer, model.amazonFireAdvertisingId);
         writer.name("amazonFireLimitAdTracking");
         this.nullableIntAdapter.toJson(writer, model.amazonFireLimitAdTracking);
         writer.name("bootloaderVersion");
         this.nullableStringAdapter.toJson(writer, model.bootloaderVersion);
         writer.name("cpuAbi");
         this.nullableStringAdapter.toJson(writer, model.cpuAbi);
         writer.name("imei");
         this.nullableStringAdapter.toJson(writer, model.imei);
         writer.name("adjustId");
         this.nullableStringAdapter.toJson(writer, model.adjustId);
         writer.name("gmsVersion");
         this.nullableLongAdapter.toJson(writer, model.gmsVersion);
         writer.endObject();
         return;
      }

      // Reached only for a null model; writing null needs a nullSafe() wrapper around this
      // adapter.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }
}
