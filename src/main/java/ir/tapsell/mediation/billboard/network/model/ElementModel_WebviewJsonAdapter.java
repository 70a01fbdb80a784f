/*
 * Converts between JSON objects and ElementModel.Webview values with Moshi, using per-type
 * delegate adapters that the constructor resolves once. fromJson matches each key against a fixed
 * name table and keeps the last value for each key. It rejects explicit nulls for non-null
 * properties and records in a bit mask whether appearAnimations, the only property the mask
 * tracks, was supplied. After the object ends, required properties are checked, and the mask picks
 * the primary constructor or a cached reflective defaults constructor. toJson writes all twelve
 * keys in one fixed order and refuses a null value.
 */
package ir.tapsell.mediation.billboard.network.model;

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation;

import billboard.BaseOrigin;

import kotlin.collections.EmptySet;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

import time.Duration;

public final class ElementModel_WebviewJsonAdapter extends JsonAdapter {

    public final JsonAdapter appearTimeAdapter;

    public final JsonAdapter appearAnimationsAdapter;

    /**
     * Filled on the first fromJson call that needs the defaults constructor. It is volatile so
     * other threads see the stored value, and a race only repeats the same lookup.
     */
    public volatile Constructor cachedConstructor;

    public final JsonAdapter contentTypeAdapter;

    public final JsonAdapter hideTimeAdapter;

    /**
     * selectName returns the position in this list, and the switch cases rely on it. Here size
     * comes second, unlike the Video table, so case numbers differ between the two adapters.
     */
    public final Options options = Options.of("tag", "size", "position",

            "visibility", "appearTime", "hideTime", "mandatory", "onClick",

            "appearAnimations", "loadUrl", "loadContent", "contentType");

    public final JsonAdapter visibilityAdapter;

    public final JsonAdapter mandatoryAdapter;

    /**
     * This string adapter is shared by tag, loadUrl and loadContent.
     */
    public final JsonAdapter tagAdapter;

    public final JsonAdapter positionAdapter;

    public final JsonAdapter onClickAdapter;

    public final JsonAdapter sizeAdapter;

    public ElementModel_WebviewJsonAdapter(final Moshi moshi) {

        final EmptySet annotations = EmptySet.INSTANCE;

        this.tagAdapter = moshi.adapter(String.class, annotations, "tag");

        this.sizeAdapter = moshi.adapter(Size.class, annotations, "size");

        this.positionAdapter = moshi.adapter(Position.class, annotations, "position");

        this.visibilityAdapter = moshi.adapter(Visibility.class, annotations, "visibility");

        this.appearTimeAdapter = moshi.adapter(Duration.class, annotations, "appearTime");

        this.hideTimeAdapter = moshi.adapter(Duration.class, annotations, "hideTime");

        this.mandatoryAdapter = moshi.adapter(boolean.class, annotations, "mandatory");

        this.onClickAdapter = moshi.adapter(BaseOrigin.class, annotations, "onClick");

        // The Animation element type has to be carried in a parameterized type, because List.class
        // alone has no element type for Moshi to use.
        this.appearAnimationsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Animation.class), annotations,

                "appearAnimations");

        this.contentTypeAdapter = moshi.adapter(ElementModel.Webview.ContentType.class, annotations, "contentType");

    }

    @Override
    public final Object fromJson(final JsonReader reader) {

        try {

            reader.beginObject();

            // Bit 8 stands for appearAnimations, constructor parameter 8. Every other bit stays
            // set throughout.
            int mask = -1;

            Boolean mandatory = null;

            String tag = null;

            Size size = null;

            Position position = null;

            Visibility visibility = null;

            Duration appearTime = null;

            Duration hideTime = null;

            BaseOrigin onClick = null;

            List appearAnimations = null;

            String loadUrl = null;

            String loadContent = null;

            ElementModel.Webview.ContentType contentType = null;

            // A repeated key overwrites the earlier value. Unknown keys are skipped by case -1.
            while (reader.hasNext()) {

                switch (reader.selectName(this.options)) {

                    case 0: {

                        tag = (String) this.tagAdapter.fromJson(reader);

                        if (tag == null) {

                            throw Util.unexpectedNull("tag", "tag", reader);

                        }

                        continue;

                    }

                    // Consumes both the unknown name and its value, so the reader stays aligned on
                    // the next key.
                    case -1: {

                        reader.skipName();

                        reader.skipValue();

                        continue;

                    }

                    case 1: {

                        size = (Size) this.sizeAdapter.fromJson(reader);

                        if (size == null) {

                            throw Util.unexpectedNull("size", "size", reader);

                        }

                        continue;

                    }

                    case 2: {

                        position = (Position) this.positionAdapter.fromJson(reader);

                        if (position == null) {

                            throw Util.unexpectedNull("position", "position", reader);

                        }

                        continue;

                    }

                    case 3: {

                        visibility = (Visibility) this.visibilityAdapter.fromJson(reader);

                        if (visibility == null) {

                            throw Util.unexpectedNull("visibility", "visibility", reader);

                        }

                        continue;

                    }

                    case 4: {

                        appearTime = (Duration) this.appearTimeAdapter.fromJson(reader);

                        if (appearTime == null) {

                            throw Util.unexpectedNull("appearTime", "appearTime", reader);

                        }

                        continue;

                    }

                    // hideTime is the one property stored here without a null check, so it may
                    // stay null.
                    case 5: {

                        hideTime = (Duration) this.hideTimeAdapter.fromJson(reader);

                        continue;

                    }

                    case 6: {

                        mandatory = (Boolean) this.mandatoryAdapter.fromJson(reader);

                        if (mandatory == null) {

                            throw Util.unexpectedNull("mandatory", "mandatory", reader);

                        }

                        continue;

                    }

                    case 7: {

                        onClick = (BaseOrigin) this.onClickAdapter.fromJson(reader);

                        if (onClick == null) {

                            throw Util.unexpectedNull("onClick", "onClick", reader);

                        }

                        continue;

                    }

                    case 8: {

                        appearAnimations = (List) this.appearAnimationsAdapter.fromJson(reader);

                        if (appearAnimations == null) {

                            throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader);

                        }

                        // Assigned instead of masked because only bit 8 is ever cleared: -257 is
                        // -1 without 0x100. A repeated appearAnimations key sets the same value
                        // again.
                        mask = -257;

                        continue;

                    }

                    case 9: {

                        // loadUrl and loadContent must each be a non-null string when present, and
                        // both are also required after the loop.
                        loadUrl = (String) this.tagAdapter.fromJson(reader);

                        if (loadUrl == null) {

                            throw Util.unexpectedNull("loadUrl", "loadUrl", reader);

                        }

                        continue;

                    }

                    case 10: {

                        loadContent = (String) this.tagAdapter.fromJson(reader);

                        if (loadContent == null) {

                            throw Util.unexpectedNull("loadContent", "loadContent", reader);

                        }

                        continue;

                    }

                    // This is the last case, so leaving the switch without continue still returns
                    // to the loop test.
                    case 11: {

                        contentType = (ElementModel.Webview.ContentType) this.contentTypeAdapter.fromJson(reader);

                        if (contentType == null) {

                            throw Util.unexpectedNull("contentType", "contentType", reader);

                        }

                    }

                }

            }

            reader.endObject();

            // appearAnimations was present, so the primary constructor is used.
            if (mask == -257) {

                if (tag == null) {

                    throw Util.missingProperty("tag", "tag", reader);

                }

                if (size == null) {

                    throw Util.missingProperty("size", "size", reader);

                }

                if (position == null) {

                    throw Util.missingProperty("position", "position", reader);

                }

                if (visibility == null) {

                    throw Util.missingProperty("visibility", "visibility", reader);

                }

                if (appearTime == null) {

                    throw Util.missingProperty("appearTime", "appearTime", reader);

                }

                if (mandatory == null) {

                    throw Util.missingProperty("mandatory", "mandatory", reader);

                }

                // Unboxed only after the null check, so this cannot throw.
                final boolean mandatoryValue = mandatory;

                if (onClick == null) {

                    throw Util.missingProperty("onClick", "onClick", reader);

                }

                if (loadUrl == null) {

                    throw Util.missingProperty("loadUrl", "loadUrl", reader);

                }

                if (loadContent == null) {

                    throw Util.missingProperty("loadContent", "loadContent", reader);

                }

                if (contentType == null) {

                    throw Util.missingProperty("contentType", "contentType", reader);

                }

                // appearAnimations is non-null in this branch because case 8 rejects null before
                // setting the mask. hideTime may still be null.
                return new ElementModel.Webview(tag, size, position, visibility, appearTime, hideTime, mandatoryValue, onClick, appearAnimations, loadUrl, loadContent, contentType);

            }

            // The synthetic constructor fills in defaults for the properties whose mask bits are still set.
            Constructor declaredConstructor = this.cachedConstructor;

            // The parameter types are the twelve property types, then the int mask and the marker
            // type. They must match the declared constructor exactly, or NoSuchMethodException is
            // raised and leaves through the catch below.
            if (declaredConstructor == null) {

                declaredConstructor = ElementModel.Webview.class.getDeclaredConstructor(

                        String.class, Size.class, Position.class, Visibility.class,

                        Duration.class, Duration.class, Boolean.TYPE, BaseOrigin.class,

                        List.class, String.class, String.class, ElementModel.Webview.ContentType.class,

                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);

                this.cachedConstructor = declaredConstructor;

            }

            // The required checks repeat because a missing appearAnimations does not excuse the
            // other required keys.
            if (tag == null) {

                throw Util.missingProperty("tag", "tag", reader);

            }

            if (size == null) {

                throw Util.missingProperty("size", "size", reader);

            }

            if (position == null) {

                throw Util.missingProperty("position", "position", reader);

            }

            if (visibility == null) {

                throw Util.missingProperty("visibility", "visibility", reader);

            }

            if (appearTime == null) {

                throw Util.missingProperty("appearTime", "appearTime", reader);

            }

            if (mandatory == null) {

                throw Util.missingProperty("mandatory", "mandatory", reader);

            }

            if (onClick == null) {

                throw Util.missingProperty("onClick", "onClick", reader);

            }

            if (loadUrl == null) {

                throw Util.missingProperty("loadUrl", "loadUrl", reader);

            }

            if (loadContent == null) {

                throw Util.missingProperty("loadContent", "loadContent", reader);

            }

            if (contentType == null) {

                throw Util.missingProperty("contentType", "contentType", reader);

            }

            // Worked call when appearAnimations is absent: the mask is -1, so bit 8 is set and the
            // constructor swaps the null list for its default. The trailing null fills the marker
            // slot.
            final Object obj = declaredConstructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, loadUrl, loadContent, contentType, mask, null);

            return (ElementModel.Webview) obj;

        } catch (Throwable thrown) {

            // JsonDataException from the checks, IOException from the reader and reflection
            // exceptions all leave as the same object.
            throw sneakyThrow(thrown);

        }

    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {

        // A value that is not a Webview fails this cast with ClassCastException.
        final ElementModel.Webview webview = (ElementModel.Webview) value;

        if (webview != null) {

            writer.beginObject();

            writer.name("tag");

            this.tagAdapter.toJson(writer, webview.tag);

            writer.name("size");

            this.sizeAdapter.toJson(writer, webview.size);

            writer.name("position");

            this.positionAdapter.toJson(writer, webview.position);

            writer.name("visibility");

            this.visibilityAdapter.toJson(writer, webview.visibility);

            writer.name("appearTime");

            this.appearTimeAdapter.toJson(writer, webview.appearTime);

            writer.name("hideTime");

            this.hideTimeAdapter.toJson(writer, webview.hideTime);

            writer.name("mandatory");

            // The helper receives the flag, the boolean adapter, the writer and the next key. No
            // writer.name("onClick") follows, so the onClick key is emitted through this call.
            BillboardUtils.writeBooleanAndName(webview.mandatory, this.mandatoryAdapter, writer, "onClick");

            this.onClickAdapter.toJson(writer, webview.onClick);

            writer.name("appearAnimations");

            this.appearAnimationsAdapter.toJson(writer, webview.appearAnimations);

            writer.name("loadUrl");

            // Both strings go through the shared tag adapter, so they are written as plain JSON
            // strings.
            this.tagAdapter.toJson(writer, webview.loadUrl);

            writer.name("loadContent");

            this.tagAdapter.toJson(writer, webview.loadContent);

            writer.name("contentType");

            this.contentTypeAdapter.toJson(writer, webview.contentType);

            writer.endObject();

            return;

        }

        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

    }

    @Override
    public final String toString() {

        // 42 is the length of the text passed beside it.
        return BillboardUtils.buildString(42, "GeneratedJsonAdapter(ElementModel.Webview)");

    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        // The unchecked, erased cast rethrows the original throwable unchanged. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;

    }

}
