/*
 * Moshi adapter between a JSON object holding an adNets array and AdNetworksConfigResponse. The
 * list adapter is built once from a parameterized List of RawAdNetworkConfig type, so each element
 * is read and written by whatever adapter Moshi supplies for RawAdNetworkConfig. Reading skips
 * unknown keys and requires adNets to be present and non-null.
 */
package ir.tapsell.mediation.network.model;


import app.util.Strings;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;


@SuppressWarnings("unchecked")
public final class AdNetworksConfigResponseJsonAdapter extends JsonAdapter {

    /**
     * selectName returns 0 for adNets and -1 for any other key.
     */
    public final JsonReader.Options options = JsonReader.Options.of("adNets");

    public final JsonAdapter listAdapter;

    public AdNetworksConfigResponseJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, RawAdNetworkConfig.class), empty, "adNetworks");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworksConfigResponse adNetworksConfigResponse = (AdNetworksConfigResponse) obj;
        jsonWriter.getClass();
        if (adNetworksConfigResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("adNets");
            // The list goes out through the same parameterized adapter used in fromJson, so the
            // element format round-trips.
            this.listAdapter.toJson(jsonWriter, (Object) adNetworksConfigResponse.adNetworks);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        List list = null;
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k0 == 0 && (list = (List) this.listAdapter.fromJson(jsonReader)) == null) {
                // An explicit JSON null fails here, and an absent key fails after the loop. An
                // empty array is accepted and yields an empty list. Errors name both the property,
                // adNetworks, and its JSON key, adNets.
                throw Util.unexpectedNull("adNetworks", "adNets", jsonReader);
            }
        }
        jsonReader.endObject();
        if (list != null) {
            return new AdNetworksConfigResponse(list);
        }
        throw Util.missingProperty("adNetworks", "adNets", jsonReader);
    }

    @Override
    public final String toString() {
        return Strings.capacityString(46, "GeneratedJsonAdapter(AdNetworksConfigResponse)");
    }
}
