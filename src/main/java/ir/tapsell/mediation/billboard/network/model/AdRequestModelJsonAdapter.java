/*
 * Converts AdRequestModel to and from a JSON object with the keys "request", "appId" and
 * "deviceInfo", handing each value to a Moshi adapter that the constructor builds once for that
 * value's type. fromJson accepts the keys in any order and skips unknown ones. It rejects an
 * explicit null for any of the three, and only after the closing brace checks that all three were
 * present. toJson writes the same three keys in a fixed order and refuses a null model.
 */
package ir.tapsell.mediation.billboard.network.model;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;

import ir.tapsell.mediation.core.network.model.DeviceInfoModel;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

public final class AdRequestModelJsonAdapter
extends JsonAdapter<AdRequestModel> {
    /**
     * selectName returns a key's index in this list, so the order here fixes the case numbers 0 to
     * 2 in fromJson; -1 means the key is not listed.
     */
    public final JsonReader.Options options = JsonReader.Options.of("request", "appId", "deviceInfo");
    public final JsonAdapter requestAdapter;
    public final JsonAdapter appIdAdapter;
    public final JsonAdapter deviceInfoAdapter;

    public AdRequestModelJsonAdapter(Moshi moshi) {
        super();
        this.requestAdapter = moshi.adapter(AdRequest.class, EmptySet.INSTANCE, "request");
        this.appIdAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "appId");
        this.deviceInfoAdapter = moshi.adapter(DeviceInfoModel.class, EmptySet.INSTANCE, "deviceInfo");
    }

    @Override
    public AdRequestModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        AdRequest request = null;
        String string = null;
        DeviceInfoModel deviceInfoModel = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1: {
                    // selectName leaves an unknown key unconsumed, so the name must be skipped
                    // before its value; for example {"x":1,"appId":"a"} drops "x" and continues
                    // with "appId".
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                }
                case 0: {
                    request = (AdRequest)this.requestAdapter.fromJson(jsonReader);
                    if (request != null) break;
                    throw Util.unexpectedNull("request", "request", jsonReader);
                }
                case 1: {
                    string = (String)this.appIdAdapter.fromJson(jsonReader);
                    if (string != null) break;
                    throw Util.unexpectedNull("appId", "appId", jsonReader);
                }
                case 2: {
                    deviceInfoModel = (DeviceInfoModel)this.deviceInfoAdapter.fromJson(jsonReader);
                    if (deviceInfoModel != null) break;
                    throw Util.unexpectedNull("deviceInfo", "deviceInfo", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Presence is checked only after the whole object has been consumed. A repeated key keeps
        // its last value, and an empty object {} fails on "request" first because the checks run
        // in this order.
        if (request == null) {
            throw Util.missingProperty("request", "request", jsonReader);
        }
        if (string == null) {
            throw Util.missingProperty("appId", "appId", jsonReader);
        }
        if (deviceInfoModel != null) return new AdRequestModel(request, string, deviceInfoModel);
        throw Util.missingProperty("deviceInfo", "deviceInfo", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AdRequestModel adRequestModel) throws IOException {
        if (adRequestModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("request");
            this.requestAdapter.toJson(jsonWriter, adRequestModel.request);
            jsonWriter.name("appId");
            this.appIdAdapter.toJson(jsonWriter, adRequestModel.appId);
            jsonWriter.name("deviceInfo");
            this.deviceInfoAdapter.toJson(jsonWriter, adRequestModel.deviceInfo);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return BillboardUtils.describe(36, "GeneratedJsonAdapter(AdRequestModel)");
    }
}
