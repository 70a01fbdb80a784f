/*
 * Converts banner ad requests to and from a JSON object with the keys zoneId and bannerSize, using
 * Moshi. The constructor resolves one delegate adapter per field from the given Moshi. fromJson
 * walks the object's names through a fixed options table, hands each known value to its delegate
 * and skips the rest. It builds the request only once both fields have been seen non-null. toJson
 * writes the same two keys in a fixed order, so fromJson can read its output back.
 */
package ir.tapsell.mediation.billboard.ad.load;

import kotlin.collections.EmptySet;

import lorveno.BannerSize;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

public final class AdRequest_BannerJsonAdapter extends JsonAdapter {
    public final JsonAdapter bannerSizeAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public AdRequest_BannerJsonAdapter(Moshi moshi) {
        moshi.getClass();
        // The option order fixes the indexes that fromJson switches on: 0 is zoneId and 1 is
        // bannerSize.
        this.options = JsonReader.Options.of("zoneId", "bannerSize");
        Class<String> stringAdapter = String.class;
        EmptySet annotations = EmptySet.INSTANCE;
        // Both delegates are requested with no qualifier annotations.
        this.stringAdapter = moshi.adapter(stringAdapter, annotations, "zoneId");
        this.bannerSizeAdapter = moshi.adapter(BannerSize.class, annotations, "bannerSize");
    }

    @Override // moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        String str = null;
        BannerSize bannerSize = null;
        while (jsonReader.hasNext()) {
            // selectName returns the index of a matching key or -1. For example,
            // {"zoneId":"z","extra":1} yields 0 and then -1, so the extra pair is skipped.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        BannerSize bannerSize2 = (BannerSize) this.bannerSizeAdapter.fromJson(jsonReader);
                        // An explicit JSON null is rejected here, separately from an absent key,
                        // which is detected only after the loop.
                        if (bannerSize2 == null) {
                            throw Util.unexpectedNull("bannerSize", "bannerSize", jsonReader);
                        }
                        bannerSize = bannerSize2;
                    }
                } else {
                    // If zoneId appears more than once, each later value overwrites the earlier
                    // one.
                    str = (String) this.stringAdapter.fromJson(jsonReader);
                    if (str == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // zoneId is checked first, so an object missing both keys reports zoneId.
        if (str == null) {
            throw Util.missingProperty("zoneId", "zoneId", jsonReader);
        }
        if (bannerSize == null) {
            throw Util.missingProperty("bannerSize", "bannerSize", jsonReader);
        }
        return new AdRequest$Banner(str, bannerSize);
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(38, "GeneratedJsonAdapter(AdRequest.Banner)");
    }

    @Override // moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdRequest$Banner adRequest$Banner = (AdRequest$Banner) obj;
        jsonWriter.getClass();
        // A null request skips all writing and falls through to the NullPointerException below.
        if (adRequest$Banner != null) {
            jsonWriter.beginObject();
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, adRequest$Banner.zoneId);
            jsonWriter.name("bannerSize");
            this.bannerSizeAdapter.toJson(jsonWriter, adRequest$Banner.bannerSize);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
