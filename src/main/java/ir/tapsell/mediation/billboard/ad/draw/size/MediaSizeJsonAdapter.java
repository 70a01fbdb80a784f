/*
 * Maps a JSON object with required "portrait" and "landscape" entries to MediaSize and back. Both
 * entries go through one adapter for MediaSize.MediaOrientationSize obtained from Moshi. fromJson
 * consumes the whole object before checking that both entries were present, then calls the
 * two-argument constructor. toJson writes both keys in the same order.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;

public final class MediaSizeJsonAdapter extends JsonAdapter {
    /**
     * Shared by both orientations; the name given to Moshi is only the first key's.
     */
    public final JsonAdapter orientationSizeAdapter;
    public final JsonReader.Options options;

    public MediaSizeJsonAdapter(Moshi moshi) {
        super();
        // In fromJson, index 0 is portrait and index 1 is landscape.
        this.options = JsonReader.Options.of("portrait", "landscape");
        this.orientationSizeAdapter = moshi.adapter(MediaSize.MediaOrientationSize.class, EmptySet.INSTANCE, "portrait");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        // Both start as null, and null after the loop means the key never appeared.
        MediaSize.MediaOrientationSize portrait = null;
        jsonReader.getClass();
        MediaSize.MediaOrientationSize landscape = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectPoint = jsonReader.selectName(this.options);
            if (selectPoint == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                if (selectPoint == 0) {
                    portrait = (MediaSize.MediaOrientationSize) this.orientationSizeAdapter.fromJson(jsonReader);
                    // A JSON null for either orientation is rejected as an unexpected null.
                    if (portrait == null) {
                        throw Util.unexpectedNull("portrait", "portrait", jsonReader);
                    }
                    // continue keeps the landscape check from running for a portrait key.
                    continue;
                }
                if (selectPoint == 1) {
                    landscape = (MediaSize.MediaOrientationSize) this.orientationSizeAdapter.fromJson(jsonReader);
                    if (landscape == null) {
                        throw Util.unexpectedNull("landscape", "landscape", jsonReader);
                    }
                }
            }
        }
        jsonReader.endObject();
        // Portrait is checked first, so an object missing both keys reports portrait.
        if (portrait == null) {
            throw Util.missingProperty("portrait", "portrait", jsonReader);
        }
        if (landscape == null) {
            throw Util.missingProperty("landscape", "landscape", jsonReader);
        }
        return new MediaSize(portrait, landscape);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        MediaSize mediaSize = (MediaSize) inputValue;
        jsonWriter.getClass();
        // Null values are refused; callers wanting JSON null wrap the adapter with nullSafe().
        if (mediaSize == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("portrait");
        // MediaSize overrides portrait and landscape, so the getters give the media sizes, written
        // under the plain key names that fromJson reads back.
        MediaSize.MediaOrientationSize portrait = mediaSize.getPortrait();
        this.orientationSizeAdapter.toJson(jsonWriter, portrait);
        jsonWriter.name("landscape");
        this.orientationSizeAdapter.toJson(jsonWriter, mediaSize.getLandscape());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(31, "GeneratedJsonAdapter(MediaSize)");
    }
}
