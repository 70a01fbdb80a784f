package ir.tapsell.mediation.network.model;

import collections.Annotations;

import app.mediation.MediatorUtils;

import internal.Util;

import java.io.IOException;
import java.util.List;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Types;

import app.core4.TaggedHolder;

/**
 * Reads and writes only the adNets key. The throws below pass both the property name adNetworks
 * and the key adNets.
 */
@SuppressWarnings("unchecked")
public final class AdNetworksConfigResponseJsonAdapter extends JsonAdapter {

    public final TaggedHolder options = TaggedHolder.ofNames("adNets");

    public final JsonAdapter listAdapter;

    public AdNetworksConfigResponseJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Annotations empty = Annotations.EMPTY;
        // The element type must be given explicitly, since List.class alone carries no element
        // type after erasure.
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, RawAdNetworkConfig.class), empty, "adNetworks");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworksConfigResponse adNetworksConfigResponse = (AdNetworksConfigResponse) obj;
        jsonWriter.getClass();
        if (adNetworksConfigResponse != null) {
            jsonWriter.d();
            jsonWriter.S("adNets");
            this.listAdapter.toJson(jsonWriter, (Object) adNetworksConfigResponse.adNetworks);
            jsonWriter.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        jsonReader.getClass();
        jsonReader.d();
        List list = null;
        while (jsonReader.Q()) {
            int k0 = jsonReader.k0(this.options);
            if (k0 == -1) {
                jsonReader.m0();
                jsonReader.n0();
            } else if (k0 == 0 && (list = (List) this.listAdapter.fromJson(jsonReader)) == null) {
                throw Util.l("adNetworks", "adNets", jsonReader);
            }
        }
        jsonReader.B();
        // A null list here means no adNets key was present at all, which throws.
        if (list != null) {
            return new AdNetworksConfigResponse(list);
        }
        throw Util.f("adNetworks", "adNets", jsonReader);
    }

    @Override
    public final String toString() {
        // 46 equals the length of the literal: 21 + 24 + 1.
        return MediatorUtils.lookupString(46, "GeneratedJsonAdapter(AdNetworksConfigResponse)");
    }
}
