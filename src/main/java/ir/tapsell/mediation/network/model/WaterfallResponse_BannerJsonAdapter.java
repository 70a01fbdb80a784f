/*
 * Converts WaterfallResponse.Banner to and from a JSON object with the keys waterfallId and
 * waterfall. The waterfall value is decoded as a list of RawAdNetworkAdConfig.Banner by an adapter
 * Moshi builds for that parameterized type. Both keys are required and neither may be null, so
 * there is no default mask and the public constructor is called directly. The type field is not
 * part of the JSON.
 */
package ir.tapsell.mediation.network.model;


import java.io.IOException;
import java.util.Set;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;


import app.util.Strings;

public final class WaterfallResponse_BannerJsonAdapter extends JsonAdapter {

    public final JsonAdapter _adapter;
    public final JsonAdapter _adapters;
    public final JsonReader.Options options;

    public WaterfallResponse_BannerJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("waterfallId", "waterfall");
        Class<String> substitutedClass1 = String.class;
        Set<? extends java.lang.annotation.Annotation> annotations1 = Util.NO_ANNOTATIONS;
        this._adapter = moshi.adapter(substitutedClass1, annotations1, "waterfallId");
        // Types.newParameterizedType keeps the element type, so each array element is decoded as a
        // RawAdNetworkAdConfig.Banner.
        this._adapters =
            moshi.adapter(Types.newParameterizedType(List.class, RawAdNetworkAdConfig.Banner.class), annotations1, "waterfall");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Object obj = null;
        Object obj2 = null;
        while (jsonReader.hasNext()) {
            // Index 0 is waterfallId, 1 is waterfall, and -1 is any other key.
            final int re = jsonReader.selectName(options);
            if (re != -1) {
                if (re != 0) {
                    if (re == 1) {
                        obj2 =
                            _adapters.fromJson(jsonReader);
                        if (obj2 == null) {
                            // An explicit null fails at once; an absent key fails only after the
                            // whole object has been read.
                            throw Util.unexpectedNull("waterfall", "waterfall", jsonReader);
                        }
                    }
                }
                else {
                    obj = _adapter.fromJson(jsonReader);
                    if (obj == null) {
                        throw Util.unexpectedNull("waterfallId", "waterfallId", jsonReader);
                    }
                }
            }
            else {
                // Unknown keys are dropped together with their values.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // waterfallId is checked before waterfall, so an object missing both reports waterfallId.
        if (obj != null) {
            if (obj2 != null) {
                return new WaterfallResponse.Banner((String) obj, (List<RawAdNetworkAdConfig.Banner>) obj2);
            }
            else {
                throw Util.missingProperty("waterfall", "waterfall", jsonReader);
            }
        }
        else {
            throw Util.missingProperty("waterfallId", "waterfallId", jsonReader);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        WaterfallResponse.Banner banner = (WaterfallResponse.Banner) obj;
        if (banner != null) {
            jsonWriter.beginObject();
            jsonWriter.name("waterfallId");
            _adapter.toJson(jsonWriter, banner.waterfallId);
            jsonWriter.name("waterfall");
            // type is not written; on read, the Banner constructor sets it again.
            _adapters.toJson(jsonWriter, banner.waterfall);
            jsonWriter.endObject();
            return;
        }
        // Only a non-null response can be written unless the adapter is wrapped with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // The number passed equals the label's length, 46 characters.
        return Strings.capacityString(46, "GeneratedJsonAdapter(WaterfallResponse.Banner)");
    }
}
