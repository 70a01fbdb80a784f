/*
 * A Moshi adapter for UrlCallbackReport in which the JSON key "suggestionId" maps to the adId
 * property and "message" is optional. While parsing, a bit mask records whether message was seen.
 * If it was, the plain constructor is used. If not, a synthetic constructor found by reflection
 * receives the mask so that the class's own default for message applies. That constructor is
 * cached in a volatile field after its first lookup, and every throwable raised during parsing is
 * rethrown unchanged.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class UrlCallbackReportJsonAdapter extends JsonAdapter<UrlCallbackReport> {
    /**
     * The field is filled lazily on the first parse that lacks message, and it is volatile so that
     * other threads see the stored value; concurrent first calls may each look the constructor up
     * and store an equivalent one.
     */
    public volatile Constructor<UrlCallbackReport> cachedConstructor;
    /**
     * Index 0, "suggestionId", fills the adId local; the remaining names match their property
     * names.
     */
    public final JsonReader.Options options = JsonReader.Options.of("suggestionId", "tag", "success", "message");
    public final JsonAdapter<String> adIdAdapter;
    public final JsonAdapter<Boolean> successAdapter;
    public final JsonAdapter<String> messageAdapter;

    public UrlCallbackReportJsonAdapter(Moshi moshi) {
        super();
        // The adId adapter is reused for tag when reading and writing.
        adIdAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "adId");
        successAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "success");
        // Nothing checks this adapter's result for null, so "message": null is accepted and still
        // counts as present.
        messageAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "message");
    }

    @Override
    public final UrlCallbackReport fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // Every bit starts set, and bit 3 (value 8), which belongs to message, the fourth
            // constructor parameter, is the only bit ever cleared.
            int mask0 = -1;
            String adId = null;
            String tag = null;
            Boolean success = null;
            String message = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        adId = adIdAdapter.fromJson(reader);
                        if (adId == null) {
                            // The error names both the property, adId, and the JSON key,
                            // suggestionId.
                            throw Util.unexpectedNull("adId", "suggestionId", reader);
                        }
                        break;
                    case 1:
                        tag = adIdAdapter.fromJson(reader);
                        if (tag == null) {
                            throw Util.unexpectedNull("tag", "tag", reader);
                        }
                        break;
                    case 2:
                        success = successAdapter.fromJson(reader);
                        if (success == null) {
                            throw Util.unexpectedNull("success", "success", reader);
                        }
                        break;
                    case 3:
                        message = messageAdapter.fromJson(reader);
                        // clears the default-value bit of "message"
                        mask0 &= -9;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // Reading message takes the mask from -1 to -1 & -9 = -9, so this branch runs exactly
            // when the key appeared, even with a null value.
            if (mask0 == -9) {
                if (adId == null) {
                    throw Util.missingProperty("adId", "suggestionId", reader);
                }
                if (tag == null) {
                    throw Util.missingProperty("tag", "tag", reader);
                }
                if (success == null) {
                    throw Util.missingProperty("success", "success", reader);
                }
                // Unboxing success is safe because the check just above has ruled out null.
                return new UrlCallbackReport(adId, tag, success.booleanValue(), message);
            }
            // "message" was absent: use the synthetic constructor that applies its default value
            Constructor<UrlCallbackReport> localConstructor = this.cachedConstructor;
            // The lookup needs the exact signature of the synthetic constructor: the four
            // properties, then the int mask, then the marker type. If it is absent,
            // NoSuchMethodException reaches the catch below.
            if (localConstructor == null) {
                localConstructor = UrlCallbackReport.class.getDeclaredConstructor(
                        String.class, String.class, boolean.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.cachedConstructor = localConstructor;
            }
            // Required fields are still checked on this path, after the constructor lookup has
            // already run.
            if (adId == null) {
                throw Util.missingProperty("adId", "suggestionId", reader);
            }
            if (tag == null) {
                throw Util.missingProperty("tag", "tag", reader);
            }
            if (success == null) {
                throw Util.missingProperty("success", "success", reader);
            }
            // With the mask still -1, the constructor applies the default for message; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(adId, tag, success, message, mask0, null);
        } catch (Throwable thrown) {
            // Every throwable, including JsonDataException and the exceptions that reflection
            // wraps, escapes unchanged, without a new checked wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, UrlCallbackReport value_) throws IOException {
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("suggestionId");
        adIdAdapter.toJson(writer, value_.adId);
        writer.name("tag");
        adIdAdapter.toJson(writer, value_.tag);
        writer.name("success");
        successAdapter.toJson(writer, value_.success);
        writer.name("message");
        messageAdapter.toJson(writer, value_.message);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(" + "UrlCallbackReport" + ")";
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails. The RuntimeException return type
        // exists only so that callers can write throw sneakyThrow(...), and nothing is ever
        // returned.
        throw (T) thrown;
    }
}
