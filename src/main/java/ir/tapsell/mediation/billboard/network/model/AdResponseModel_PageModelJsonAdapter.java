/*
 * Converts AdResponseModel.PageModel to and from a JSON object with six keys, handing each value
 * to a Moshi adapter for its type. "tag", "elements" and "backgroundColor" are required and
 * non-null, and "dismissTime" may be absent or null, in which case it stays null. "completeTime"
 * and "pauseLayout" are optional and tracked by bits 4 and 5 of the mask n. If both optional keys
 * were read, fromJson calls the constructor directly; otherwise it reflects on a constructor that
 * takes the mask, so the model supplies their defaults. toJson writes all six keys in a fixed
 * order.
 */
package ir.tapsell.mediation.billboard.network.model;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;
import ir.tapsell.mediation.billboard.network.model.ElementModel;
import time.Duration;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import color.Color2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class AdResponseModel_PageModelJsonAdapter
extends JsonAdapter<AdResponseModel.PageModel> {
    public final JsonReader.Options options = JsonReader.Options.of(new String[]{"tag", "elements", "backgroundColor", "dismissTime", "completeTime", "pauseLayout"});
    public final JsonAdapter tagAdapter;
    public final JsonAdapter elementsAdapter;
    public final JsonAdapter backgroundColorAdapter;
    public final JsonAdapter dismissTimeAdapter;
    public final JsonAdapter completeTimeAdapter;
    public final JsonAdapter pauseLayoutAdapter;
    /**
     * Looked up lazily by fromJson and reused; volatile makes the cached value visible across
     * threads.
     */
    public volatile Constructor constructorCache;

    public AdResponseModel_PageModelJsonAdapter(Moshi moshi) {
        super();
        this.tagAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        this.elementsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ElementModel.class), EmptySet.INSTANCE, "elements");
        this.backgroundColorAdapter = moshi.adapter(Color2.class, EmptySet.INSTANCE, "backgroundColor");
        this.dismissTimeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "dismissTime");
        this.completeTimeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "completeTime");
        this.pauseLayoutAdapter = moshi.adapter(AdResponseModel.PageModel.PauseLayout.class, EmptySet.INSTANCE, "pauseLayout");
    }

    @Override
    public AdResponseModel.PageModel fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            // A bit is cleared for each property with a default value that was read
            int n = -1;
            String string = null;
            List list = null;
            Color2 color2 = null;
            Duration duration = null;
            Duration duration2 = null;
            AdResponseModel.PageModel.PauseLayout pauseLayout = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1: {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    }
                    case 0: {
                        string = (String)this.tagAdapter.fromJson(jsonReader);
                        if (string != null) break;
                        throw Util.unexpectedNull("tag", "tag", jsonReader);
                    }
                    case 1: {
                        list = (List)this.elementsAdapter.fromJson(jsonReader);
                        if (list != null) break;
                        throw Util.unexpectedNull("elements", "elements", jsonReader);
                    }
                    case 2: {
                        color2 = (Color2)this.backgroundColorAdapter.fromJson(jsonReader);
                        if (color2 != null) break;
                        throw Util.unexpectedNull("backgroundColor", "backgroundColor", jsonReader);
                    }
                    case 3: {
                        duration = (Duration)this.dismissTimeAdapter.fromJson(jsonReader);
                        // No null check and no mask bit: an explicit null and an absent key both
                        // leave duration null, and it is passed unchanged on either path.
                        break;
                    }
                    case 4: {
                        duration2 = (Duration)this.completeTimeAdapter.fromJson(jsonReader);
                        // Unlike pauseLayout, completeTime may be left out but may not be set to
                        // null.
                        if (duration2 == null) {
                            throw Util.unexpectedNull("completeTime", "completeTime", jsonReader);
                        }
                        // Clears bit 4 (value 16), and only after a non-null value has been
                        // stored.
                        n &= -17;
                        break;
                    }
                    case 5: {
                        pauseLayout = (AdResponseModel.PageModel.PauseLayout)this.pauseLayoutAdapter.fromJson(jsonReader);
                        // Clears bit 5 (value 32) even for an explicit null, so null is passed
                        // instead of the model's default.
                        n &= -33;
                    }
                }
            }
            jsonReader.endObject();
            // -1 with bits 4 and 5 cleared is -1 - 16 - 32 = -49, so this branch runs only when
            // both completeTime and pauseLayout were read. With only completeTime read n is -17,
            // with only pauseLayout read it is -33, and with neither it stays -1.
            if (n == -49) {
                // The required checks appear on both paths so that a missing key is reported
                // before any constructor is invoked, in the order tag, elements, backgroundColor.
                if (string == null) {
                    throw Util.missingProperty("tag", "tag", jsonReader);
                }

                List list2 = list;
                if (list2 == null) {
                    throw Util.missingProperty("elements", "elements", jsonReader);
                }
                if (color2 == null) {
                    throw Util.missingProperty("backgroundColor", "backgroundColor", jsonReader);
                }
                // requireNonNull cannot fail here, because reaching -49 means bit 4 was cleared,
                // which happens only after a non-null completeTime was read.
                return new AdResponseModel.PageModel(string, list2, color2, duration, Objects.requireNonNull(duration2), pauseLayout);
            }
            // Missing defaulted properties are filled in by the synthetic constructor
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                Class<AdResponseModel.PageModel> clazz = AdResponseModel.PageModel.class;
                // The six property types followed by the int mask and the marker class must match
                // the model's constructor exactly, or the lookup throws NoSuchMethodException,
                // which escapes through the catch.
                constructor = clazz.getDeclaredConstructor(String.class, List.class, Color2.class, Duration.class, Duration.class, AdResponseModel.PageModel.PauseLayout.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (string == null) {
                throw Util.missingProperty("tag", "tag", jsonReader);
            }

            List list3 = list;
            if (list3 == null) {
                throw Util.missingProperty("elements", "elements", jsonReader);
            }
            if (color2 == null) {
                throw Util.missingProperty("backgroundColor", "backgroundColor", jsonReader);
            }
            // Bits still set in n tell the constructor which arguments to replace with defaults.
            // For example, n = -17 keeps bit 5 set, so the null pauseLayout is replaced while the
            // completeTime that was read is kept.
            Object object = constructor.newInstance(string, list3, color2, duration, duration2, pauseLayout, n, null);
            return (AdResponseModel.PageModel)object;
        }
        catch (Throwable object) {
            Throwable throwable = object;
            throw AdResponseModel_PageModelJsonAdapter.rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AdResponseModel.PageModel pageModel) throws IOException {
        if (pageModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("tag");
            this.tagAdapter.toJson(jsonWriter, pageModel.tag);
            jsonWriter.name("elements");
            this.elementsAdapter.toJson(jsonWriter, pageModel.elements);
            jsonWriter.name("backgroundColor");
            this.backgroundColorAdapter.toJson(jsonWriter, pageModel.backgroundColor);
            jsonWriter.name("dismissTime");
            this.dismissTimeAdapter.toJson(jsonWriter, pageModel.dismissTime);
            jsonWriter.name("completeTime");
            this.completeTimeAdapter.toJson(jsonWriter, pageModel.completeTime);
            jsonWriter.name("pauseLayout");
            this.pauseLayoutAdapter.toJson(jsonWriter, pageModel.pauseLayout);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return BillboardUtils.describe(47, "GeneratedJsonAdapter(AdResponseModel.PageModel)");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
