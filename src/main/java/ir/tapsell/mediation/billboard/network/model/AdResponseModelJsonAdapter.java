/*
 * Converts AdResponseModel to and from a JSON object with "suggestionId", "pages", "rewardPages"
 * and "callbacks", handing each value to a Moshi adapter for its type. The first three are
 * required and may not be null; "callbacks" is optional and may be null, and the int mask n
 * records whether it was read. When it was read, fromJson calls the four-argument constructor
 * directly; otherwise it looks up, caches and invokes a reflective constructor that takes the
 * mask, so the model supplies the callbacks value. toJson writes all four keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;

import ir.tapsell.mediation.billboard.ad.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class AdResponseModelJsonAdapter
extends JsonAdapter<AdResponseModel> {
    public final JsonReader.Options options = JsonReader.Options.of(new String[]{"suggestionId", "pages", "rewardPages", "callbacks"});
    public final JsonAdapter idAdapter;
    public final JsonAdapter pagesAdapter;
    public final JsonAdapter rewardPagesAdapter;
    public final JsonAdapter callbacksAdapter;
    /**
     * Filled on the first fromJson call that needs it and reused afterwards; volatile makes a
     * lookup done on one thread visible to others, and two racing threads would only look up the
     * same constructor twice.
     */
    public volatile Constructor constructorCache;

    public AdResponseModelJsonAdapter(Moshi moshi) {
        super();
        this.idAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.pagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, AdResponseModel.PageModel.class), EmptySet.INSTANCE, "pages");
        this.rewardPagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "rewardPages");
        this.callbacksAdapter = moshi.adapter(Types.newParameterizedType(List.class, Callback.class), EmptySet.INSTANCE, "callbacks");
    }

    @Override
    public AdResponseModel fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            // A bit is cleared for each property with a default value that was read
            int n = -1;
            String string = null;
            List list = null;
            List list2 = null;
            List list3 = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1: {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    }
                    case 0: {
                        string = (String)this.idAdapter.fromJson(jsonReader);
                        if (string != null) break;
                        // Errors name the property "id" together with the JSON key "suggestionId"
                        // it was read from.
                        throw Util.unexpectedNull("id", "suggestionId", jsonReader);
                    }
                    case 1: {
                        list = (List)this.pagesAdapter.fromJson(jsonReader);
                        if (list != null) break;
                        throw Util.unexpectedNull("pages", "pages", jsonReader);
                    }
                    case 2: {
                        list2 = (List)this.rewardPagesAdapter.fromJson(jsonReader);
                        if (list2 != null) break;
                        throw Util.unexpectedNull("rewardPages", "rewardPages", jsonReader);
                    }
                    case 3: {
                        // Clears bit 3 (value 8), the slot for callbacks, so n becomes -9. An
                        // explicit JSON null also clears the bit, so null is passed instead of the
                        // default. No break is needed because this is the last case.
                        n &= -9;
                        list3 = (List)this.callbacksAdapter.fromJson(jsonReader);
                    }
                }
            }
            jsonReader.endObject();

            // -9 means callbacks was read, so every argument is known and no reflection is needed;
            // if the key was absent n is still -1 and control falls through.
            if (n == -9) {
                if (string == null) {
                    throw Util.missingProperty("id", "suggestionId", jsonReader);
                }
                if (list == null) {
                    throw Util.missingProperty("pages", "pages", jsonReader);
                }
                if (list2 == null) {
                    throw Util.missingProperty("rewardPages", "rewardPages", jsonReader);
                }
                return new AdResponseModel(string, list, list2, list3);
            }
            // Missing defaulted properties are filled in by the synthetic constructor
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                Class<AdResponseModel> clazz = AdResponseModel.class;
                // The parameter list is the four property types followed by the int mask and the
                // marker class; if the model has no such constructor the lookup throws, and that
                // exception leaves through the catch below.
                constructor = clazz.getDeclaredConstructor(String.class, List.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (string == null) {
                throw Util.missingProperty("id", "suggestionId", jsonReader);
            }
            if (list == null) {
                throw Util.missingProperty("pages", "pages", jsonReader);
            }
            if (list2 == null) {
                throw Util.missingProperty("rewardPages", "rewardPages", jsonReader);
            }
            // Passes n with bit 3 still set, so the constructor replaces the null callbacks
            // argument with its default; the final null fills the marker slot.
            Object object = constructor.newInstance(string, list, list2, list3, n, null);
            return (AdResponseModel)object;
        }
        catch (Throwable object) {
            throw AdResponseModelJsonAdapter.rethrow(object);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AdResponseModel adResponseModel) throws IOException {
        if (adResponseModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("suggestionId");
            this.idAdapter.toJson(jsonWriter, adResponseModel.suggestionId);
            jsonWriter.name("pages");
            this.pagesAdapter.toJson(jsonWriter, adResponseModel.pages);
            jsonWriter.name("rewardPages");
            this.rewardPagesAdapter.toJson(jsonWriter, adResponseModel.rewardPages);
            jsonWriter.name("callbacks");
            this.callbacksAdapter.toJson(jsonWriter, adResponseModel.callbacks);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return BillboardUtils.describe(37, "GeneratedJsonAdapter(AdResponseModel)");
    }

    /**
     * Casting to the type parameter T makes Java's checked-exception rules treat the throw as
     * unchecked, while the original exception object is thrown unchanged. The RuntimeException
     * return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
