package io.elbevia.sdk.core.models;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Custom Gson TypeAdapter for WTStoreName.
 */
public final class WTStoreNameTypeAdapter extends TypeAdapter<WTStoreName> {

    /**
     * Serialize a store name to its string value, or write null.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final WTStoreName wtStoreName) throws java.io.IOException {
        jsonWriter.getClass();

        if (wtStoreName == null) {
            jsonWriter.nullValue();
        } else {
            // Writes getValue(); read passes that same string to fromString to restore the enum.
            jsonWriter.value(wtStoreName.getValue());
        }
    }

    /**
     * Read one store name string and map it back to its WTStoreName.
     */
    @Override
    public WTStoreName read(final JsonReader jsonReader) throws java.io.IOException {
        jsonReader.getClass();

        final String text = jsonReader.nextString();
        final WTStoreName.Companion companion = WTStoreName.Companion;
        text.getClass();
        // Which strings map to which store name is decided by fromString.
        return companion.fromString(text);
    }
}
