/*
 * Maps AdRevenue to and from a JSON object with amount, precisionType and currencyCode. amount and
 * currencyCode are required and non-null; precisionType is optional, and whether it was read picks
 * the construction path. With it, the three-argument constructor is called directly. Without it, a
 * defaults constructor found by reflection and cached in constructorRef gets a bit mask so the
 * class fills in precisionType itself. Unknown names are skipped and a repeated name keeps its
 * last value.
 */
package ir.tapsell.mediation.adnetwork.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;


import java.io.IOException;
import java.lang.reflect.Constructor;

import model.AdPrecisionType;

public final class AdRevenueJsonAdapter extends JsonAdapter {
    public final JsonAdapter doubleAdapter;
    public final JsonAdapter stringAdapter;
    /**
     * Filled on the first read that lacks precisionType; volatile so the stored reference is
     * visible to other threads.
     */
    public volatile Constructor<AdRevenue> constructorRef;
    public final JsonReader.Options namedValueAdRevenue;
    public final JsonAdapter precisionTypeAdapter;

    public AdRevenueJsonAdapter(Moshi moshi) {
        doubleAdapter = moshi.adapter(Double.TYPE, Util.NO_ANNOTATIONS, "amount");
        precisionTypeAdapter = moshi.adapter(AdPrecisionType.class, Util.NO_ANNOTATIONS, "precisionType");
        stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "currencyCode");
        // selectName results follow these positions: 0 amount, 1 precisionType, 2 currencyCode.
        namedValueAdRevenue = JsonReader.Options.of("amount", "precisionType", "currencyCode");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // Mask of defaulted parameters with every bit set; reading precisionType clears bit 1,
            // so -1 & ~2 gives -3.
            int index = -1;
            Double amount = null;
            AdPrecisionType precisionType = null;
            String currencyCode = null;
            while (reader.hasNext()) {
                int option = reader.selectName(namedValueAdRevenue);
                if (option == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (option != 0) {
                    if (option != 1) {
                        if (option == 2) {
                            currencyCode = (String) stringAdapter.fromJson(reader);
                            if (currencyCode == null) {
                                JsonDataException exception = Util.unexpectedNull("currencyCode", "currencyCode", reader);
                                throw exception;
                            }
                        }
                    } else {
                        precisionType = (AdPrecisionType) precisionTypeAdapter.fromJson(reader);
                        if (precisionType == null) {
                            JsonDataException exception2 = Util.unexpectedNull("precisionType", "precisionType", reader);
                            throw exception2;
                        }
                        index = -3;
                    }
                } else {
                    amount = (Double) doubleAdapter.fromJson(reader);
                    if (amount == null) {
                        JsonDataException exception3 = Util.unexpectedNull("amount", "amount", reader);
                        throw exception3;
                    }
                }
            }
            reader.endObject();
            // -3 means precisionType was read, so every argument is known and no reflection is
            // needed.
            if (index == -3) {
                if (amount == null) {
                    JsonDataException exception4 = Util.missingProperty("amount", "amount", reader);
                    throw exception4;
                } else if (currencyCode != null) {
                    // amount is unboxed to double here, which is why its null check must come
                    // first.
                    return new AdRevenue(amount, precisionType, currencyCode);
                } else {
                    JsonDataException exception5 = Util.missingProperty("currencyCode", "currencyCode", reader);
                    throw exception5;
                }
            } else {
                Constructor<AdRevenue> constructor = constructorRef;
                if (constructor == null) {
                    Class cls = Double.TYPE;
                    // Parameters are double, AdPrecisionType, String, the int mask and the marker
                    // type; this lookup runs before the required checks, so a read that then fails
                    // still caches it.
                    constructor = AdRevenue.class.getDeclaredConstructor(cls, AdPrecisionType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = constructor;
                }
                if (amount == null) {
                    JsonDataException exception6 = Util.missingProperty("amount", "amount", reader);
                    throw exception6;
                }
                if (currencyCode == null) {
                    JsonDataException exception7 = Util.missingProperty("currencyCode", "currencyCode", reader);
                    throw exception7;
                }
                // precisionType is null here but its mask bit is still set, so the constructor
                // substitutes its default; reflection unboxes the Double for the double parameter.
                AdRevenue newInstance = constructor.newInstance(amount, precisionType, currencyCode, Integer.valueOf(index), null);
                return newInstance;
            }
        } catch (Throwable error) {
            // Reflective checked exceptions and JsonDataException alike leave unchanged.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdRevenue revenue = (AdRevenue) obj;
        if (revenue != null) {
            writer.beginObject();
            writer.name("amount");
            doubleAdapter.toJson(writer, Double.valueOf(revenue.amount));
            writer.name("precisionType");
            // precisionType is written every time, though it may be absent on read.
            precisionTypeAdapter.toJson(writer, revenue.precisionType);
            writer.name("currencyCode");
            stringAdapter.toJson(writer, revenue.currencyCode);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(AdRevenue)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
