/*
 * Reads and writes OnClick.Internal as a JSON object with one required key, action. fromJson scans
 * every key, skips unknown ones, and builds the result only once the object is closed; toJson
 * writes the single key.
 */
package ir.tapsell.mediation.billboard.ad.element;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class OnClick_InternalJsonAdapter extends JsonAdapter {
    /**
     * Obtained once in the constructor and used in both directions, so the action's JSON form
     * follows whatever adapter Moshi supplies for OnClick.Internal.Action.
     */
    public final JsonAdapter<OnClick.Internal.Action> actionAdapter;
    public final Options options;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(38, "GeneratedJsonAdapter(OnClick.Internal)");
    }

    public OnClick_InternalJsonAdapter(Moshi moshi) {

        options = Options.of("action");
        actionAdapter = moshi.adapter(OnClick.Internal.Action.class, EmptySet.INSTANCE, "action");
    }

    @Override
    public final OnClick.Internal fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Null until an action key is read; still null after the loop means the key was missing.
        OnClick.Internal.Action action = null;
        while (reader.hasNext()) {

            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    action = (OnClick.Internal.Action) this.actionAdapter.fromJson(reader);
                    // A JSON null value fails immediately, before the remaining keys are read.
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // If the key appeared more than once, the last value read is the one used.
        if (action != null) {
            return new OnClick.Internal(action);
        }
        throw Util.missingProperty("action", "action", reader);

    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        OnClick.Internal internal = (OnClick.Internal) obj;

        if (internal != null) {
            writer.beginObject();
            writer.name("action");
            actionAdapter.toJson(writer, internal.action);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
