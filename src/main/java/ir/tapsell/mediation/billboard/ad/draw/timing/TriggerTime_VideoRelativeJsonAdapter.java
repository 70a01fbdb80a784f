/*
 * Converts JSON objects with videoTag, position and id into TriggerTime.VideoRelative and back.
 * fromJson scans the keys into locals, skips unknown ones, and rejects an explicit null. It then
 * requires both videoTag and position before calling the two-argument constructor. id is read
 * through the same String adapter as videoTag and assigned after construction, and it overrides
 * the constructor's value only when present. With no reflective path, fromJson has no try block
 * and simply declares IOException.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition;
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime;

import app.billboard2.BillboardUtils;

/**
 * Reads and writes TriggerTime.VideoRelative. Both constructor parameters are required, so the
 * plain constructor is always used and no mask is kept.
 */
public final class TriggerTime_VideoRelativeJsonAdapter extends JsonAdapter<TriggerTime.VideoRelative> {
    public final Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<PlaybackPosition> positionAdapter;

    public TriggerTime_VideoRelativeJsonAdapter(Moshi moshi) {
        // Index 0 is videoTag, 1 is position and 2 is id.
        options = Options.of("videoTag", "position", "id");
        EmptySet set = EmptySet.INSTANCE;
        // This adapter handles both videoTag and id, which are strings.
        JsonAdapter<String> adapter = moshi.adapter(String.class, set, "videoTag");
        stringAdapter = adapter;
        // Reads and writes the position as the PlaybackPosition type.
        JsonAdapter<PlaybackPosition> adapter2 = moshi.adapter(PlaybackPosition.class, set, "position");
        positionAdapter = adapter2;
    }

    @Override
    public final TriggerTime.VideoRelative fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String strFromJson = null;
        PlaybackPosition playbackPositionFromJson = null;
        String idFromJson = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index == 0) {
                    strFromJson = stringAdapter.fromJson(reader);
                    // A JSON null for any known key fails at once, before the object is finished.
                    if (strFromJson == null) {
                        throw Util.unexpectedNull("videoTag", "videoTag", reader);
                    }
                } else if (index == 1) {
                    playbackPositionFromJson = positionAdapter.fromJson(reader);
                    if (playbackPositionFromJson == null) {
                        throw Util.unexpectedNull("position", "position", reader);
                    }
                } else if (index == 2) {
                    idFromJson = stringAdapter.fromJson(reader);
                    if (idFromJson == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An absent key is reported only after endObject, once the object has been read in full.
        if (strFromJson == null) {
            throw Util.missingProperty("videoTag", "videoTag", reader);
        }
        if (playbackPositionFromJson == null) {
            throw Util.missingProperty("position", "position", reader);
        }
        // Both arguments are non-null here because of the two checks above.
        TriggerTime triggerTime = new TriggerTime.VideoRelative(strFromJson, playbackPositionFromJson);
        // With no id in JSON, the id the constructor gave is kept as it is.
        if (idFromJson == null) {
            idFromJson = triggerTime.id;
        }
        triggerTime.id = idFromJson;
        return (TriggerTime.VideoRelative) triggerTime;
    }

    @Override
    public final void toJson(JsonWriter writer, TriggerTime.VideoRelative value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("videoTag");
        // The fields are written in a fixed order, videoTag then position then id; id shares the
        // videoTag adapter.
        stringAdapter.toJson(writer, value.videoTag);
        writer.name("position");
        positionAdapter.toJson(writer, value.position);
        writer.name("id");
        stringAdapter.toJson(writer, value.id);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(47, "GeneratedJsonAdapter(TriggerTime.VideoRelative)");
    }
}
