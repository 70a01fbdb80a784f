/*
 * Reads and writes DimensionSize$Exact as a JSON object with one required integer under "amount".
 * fromJson scans the object and skips unknown keys. It builds the value only after the whole
 * object is consumed and the amount was found. toJson writes that single key.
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

public final class DimensionSize_ExactJsonAdapter extends JsonAdapter {
    /**
     * Moshi's int adapter, used for both reading and writing amount.
     */
    public final JsonAdapter intAdapter;
    public final JsonReader.Options options;

    public DimensionSize_ExactJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("amount");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "amount");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        // null here means the key has not been seen yet; after the loop it marks a missing key.
        Integer amount = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectPoint = jsonReader.selectName(this.options);
            if (selectPoint == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectPoint == 0) {
                amount = (Integer) this.intAdapter.fromJson(jsonReader);
                // An explicit JSON null is reported as an unexpected null, which is distinct from
                // the key being absent.
                if (amount == null) {
                    throw Util.unexpectedNull("amount", "amount", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // amount has no default, so an object without it fails with a missing-property error once
        // endObject has run.
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", jsonReader);
        }
        return new DimensionSize$Exact(amount);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        DimensionSize$Exact exact = (DimensionSize$Exact) inputValue;
        jsonWriter.getClass();
        // Null values are refused; callers wanting JSON null wrap the adapter with nullSafe().
        if (exact == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("amount");
        Integer num = exact.amount;
        this.intAdapter.toJson(jsonWriter, num);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(41, "GeneratedJsonAdapter(DimensionSize.Exact)");
    }
}
