package ir.tapsell.mediation.billboard.ad.draw.position;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

/**
 * Adapter for Position.OrientationPosition. All four sides are optional, and unlike the other
 * adapters here an explicit JSON null is accepted.
 */
public final class Position_OrientationPositionJsonAdapter extends JsonAdapter {
    public volatile Constructor cachedConstructor; // Caches the constructor for creating instances of OrientationPosition objects

    // Adapter to convert to and from JSON representation of SidePosition objects
    public final JsonAdapter sidePositionAdapter;

    // List of JSON keys associated with the respective fields in the OrientationPosition object
    public final JsonReader.Options options = JsonReader.Options.of("left", "top", "right", "bottom");

    public Position_OrientationPositionJsonAdapter(Moshi moshi) {
        // getClass() makes a null moshi fail at once with NullPointerException.
        moshi.getClass();

        // Get the necessary adapter for converting between JSON representation and SidePosition objects
        this.sidePositionAdapter = moshi.adapter(Position.SidePosition.class, EmptySet.INSTANCE, "left");
    }

    // Converts JSON to an OrientationPosition object
    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            jsonReader.beginObject(); // Begin reading the object

            // Declare variables to store the parsed data
            Position.SidePosition sidePosition = null;
            Position.SidePosition sidePosition2 = null;
            Position.SidePosition sidePosition3 = null;
            Position.SidePosition sidePosition4 = null;
            int i = -1; // Bitmask of values not yet read

            // Loop through the JSON object and parse the data
            while (jsonReader.hasNext()) {
                int k02 = jsonReader.selectName(this.options);
                switch (k02) {
                    // Unknown keys are skipped with their values. A repeated key keeps the last
                    // value.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // Left, top, right and bottom clear bits 0 to 3 (values 1, 2, 4, 8). A
                        // JSON null is stored and still clears its bit, so null reaches the
                        // constructor as a given value, not a default.
                        sidePosition = (Position.SidePosition) this.sidePositionAdapter.fromJson(jsonReader);
                        i &= -2;
                        break;
                    case 1:
                        sidePosition2 = (Position.SidePosition) this.sidePositionAdapter.fromJson(jsonReader);
                        i &= -3;
                        break;
                    case 2:
                        sidePosition3 = (Position.SidePosition) this.sidePositionAdapter.fromJson(jsonReader);
                        i &= -5;
                        break;
                    case 3:
                        sidePosition4 = (Position.SidePosition) this.sidePositionAdapter.fromJson(jsonReader);
                        i &= -9;
                        break;
                }
            }
            jsonReader.endObject(); // Finish reading the object

            // If all values are present, create a new OrientationPosition object directly
            if (i == -16) {
                // -1 with bits 0 to 3 cleared is -16, so this path runs only when all four keys
                // appeared.
                return new Position.OrientationPosition(sidePosition, sidePosition2, sidePosition3, sidePosition4);
            }

            // If some values are missing, use reflection to create a new instance of OrientationPosition with defaults for the missing values
            Constructor constructor = this.cachedConstructor;
            if (constructor == null) {
                Class<Position.OrientationPosition> cls = Position.OrientationPosition.class;
                Class<?>[] clsArr = {
                        Position.SidePosition.class,
                        Position.SidePosition.class,
                        Position.SidePosition.class,
                        Position.SidePosition.class,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                };
                // Parameter types are the four sides, the int mask and the marker type. The lookup
                // happens once and is then cached.
                constructor = cls.getDeclaredConstructor(clsArr);
                this.cachedConstructor = constructor; // Cache the constructor for future use
                constructor.getClass();
            }
            // Example: with only left and top present, i = -1 & -2 & -3 = -4, so bits 2 and 3 stay
            // set and right and bottom get their defaults.
            Object newInstance = constructor.newInstance(sidePosition, sidePosition2, sidePosition3, sidePosition4, Integer.valueOf(i), null);
            newInstance.getClass();
            return (Position.OrientationPosition) newInstance;
        } catch (Throwable th) {
            // Reflection's checked exceptions propagate unchanged without a throws clause.
            rethrow(th);
            // Never reached, because rethrow always throws.
            throw null;
        }
    }

    // Converts an OrientationPosition object to JSON
    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Position.OrientationPosition orientationPosition = (Position.OrientationPosition) obj;
        jsonWriter.getClass();

        // Report a null OrientationPosition object instead of writing it
        if (orientationPosition == null) {
            // A null value writes nothing, and the message points callers to nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();

        // Write the values of the OrientationPosition object to the JSON output
        jsonWriter.name("left");
        this.sidePositionAdapter.toJson(jsonWriter, orientationPosition.left);

        // Write the top value
        jsonWriter.name("top");
        this.sidePositionAdapter.toJson(jsonWriter, orientationPosition.top);
        jsonWriter.name("right");
        this.sidePositionAdapter.toJson(jsonWriter, orientationPosition.right);
        jsonWriter.name("bottom");
        this.sidePositionAdapter.toJson(jsonWriter, orientationPosition.bottom);
        jsonWriter.endObject();
    }

    // Returns a string representation of the JSON adapter
    @Override
    public final String toString() {
        // The number equals the text length: 21 for the prefix, 28 for
        // "Position.OrientationPosition" and 1 for ")" make 50.
        return BillboardUtils.buildString(50, "GeneratedJsonAdapter(Position.OrientationPosition)");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
