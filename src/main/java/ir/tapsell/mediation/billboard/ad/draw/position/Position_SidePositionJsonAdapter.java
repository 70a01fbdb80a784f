package ir.tapsell.mediation.billboard.ad.draw.position;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

/**
 * Adapter for Position.SidePosition. All three keys are required and there is no defaults path: a
 * missing key throws missingProperty, and an explicit null throws unexpectedNull.
 */
public final class Position_SidePositionJsonAdapter extends JsonAdapter {
    public final JsonAdapter elementSideAdapter; // Adapter to handle the element side value
    public final JsonAdapter intAdapter; // Adapter to handle the integer margin value
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter; // Adapter to handle the string value

    public Position_SidePositionJsonAdapter(Moshi moshi) {
        // Initialize the JsonReader.Options options with the names of the fields to be serialized
        this.options = JsonReader.Options.of("elementTag", "elementSide", "margin");

        // Get the adapters for the various data types
        moshi.getClass();
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "elementTag");
        this.elementSideAdapter = moshi.adapter(Position.ElementSide.class, EmptySet.INSTANCE, "elementSide");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "margin");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();

        String str = null;
        Position.ElementSide elementSide = null;
        Integer num = null;

        // Loop through the JSON data and parse the values for each field
        while (jsonReader.hasNext()) {
            int k02 = jsonReader.selectName(this.options);
            // Unknown keys are skipped with their values. A repeated key keeps the last value
            // read.
            if (k02 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k02 == 0) {
                str = (String) this.stringAdapter.fromJson(jsonReader);
                if (str == null) {
                    throw Util.unexpectedNull("elementTag", "elementTag", jsonReader);
                }
            } else if (k02 == 1) {
                elementSide = (Position.ElementSide) this.elementSideAdapter.fromJson(jsonReader);
                if (elementSide == null) {
                    throw Util.unexpectedNull("elementSide", "elementSide", jsonReader);
                }
            } else if (k02 == 2) {
                // The result is kept boxed so that null can still mean the margin key never
                // appeared.
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("margin", "margin", jsonReader);
                }
            }
        }

        jsonReader.endObject();

        // Throw exceptions if any of the required fields are missing
        if (str == null) {
            throw Util.missingProperty("elementTag", "elementTag", jsonReader);
        }
        if (elementSide == null) {
            throw Util.missingProperty("elementSide", "elementSide", jsonReader);
        }
        if (num == null) {
            throw Util.missingProperty("margin", "margin", jsonReader);
        }

        // Create a new SidePosition object with the parsed values
        return new Position.SidePosition(str, elementSide, num);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Position.SidePosition sidePosition = (Position.SidePosition) obj;
        jsonWriter.getClass();
        // A null value writes nothing, and the message points callers to nullSafe().
        if (sidePosition == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Write the fields of the SidePosition object to the JSON data
        jsonWriter.beginObject();
        // All three keys are always written, in this fixed order.
        jsonWriter.name("elementTag");
        this.stringAdapter.toJson(jsonWriter, sidePosition.elementTag);
        jsonWriter.name("elementSide");
        this.elementSideAdapter.toJson(jsonWriter, sidePosition.elementSide);
        jsonWriter.name("margin");
        this.intAdapter.toJson(jsonWriter, sidePosition.margin);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // The number equals the text length: 21 for the prefix, 21 for "Position.SidePosition" and
        // 1 for ")" make 43.
        return BillboardUtils.buildString(43, "GeneratedJsonAdapter(Position.SidePosition)");
    }
}
