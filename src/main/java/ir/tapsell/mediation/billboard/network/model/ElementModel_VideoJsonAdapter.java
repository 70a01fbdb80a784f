/*
 * Converts between JSON objects and ElementModel.Video values with Moshi, using one delegate
 * adapter per property type that the constructor gets from the Moshi instance. fromJson walks the
 * object's keys once and matches each against a fixed name table. It keeps the last value seen for
 * each key and clears a bit in a mask for each defaulted property it reads. After the object
 * closes, required properties are checked, and the mask chooses between the primary constructor
 * and a defaults constructor looked up by reflection and cached in a volatile field. toJson writes
 * every key in one fixed order.
 */
package ir.tapsell.mediation.billboard.network.model;

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation;

import billboard.BaseOrigin;

import kotlin.collections.EmptySet;

import color.Color2;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize;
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

import ir.tapsell.mediation.billboard.ad.draw.Placeholder;

import app.billboard2.BillboardUtils;

import time.Duration;

public final class ElementModel_VideoJsonAdapter extends JsonAdapter {

    public final JsonAdapter appearTimeAdapter;

    public final JsonAdapter appearAnimationsAdapter;

    /**
     * Filled on the first fromJson call that needs defaults. It is volatile so a value stored by
     * one thread is seen by others. A race only repeats the same lookup.
     */
    public volatile Constructor cachedConstructor;

    public final JsonAdapter hideTimeAdapter;

    /**
     * selectName returns the position of the matched name in this list, so the case labels in
     * fromJson depend on this order. Inserting or reordering a name shifts every later case.
     */
    public final Options options = Options.of("tag", "position",

            "visibility", "appearTime", "hideTime", "mandatory", "onClick",

            "appearAnimations", "size", "shutterBackgroundColor", "keepShutterOnVideoRender",

            "keepContentOnPlayerReset", "url", "placeholder");

    public final JsonAdapter placeholderAdapter;

    public final JsonAdapter visibilityAdapter;

    /**
     * This boolean adapter is shared by mandatory, keepShutterOnVideoRender and
     * keepContentOnPlayerReset, for both reading and writing.
     */
    public final JsonAdapter mandatoryAdapter;

    /**
     * This string adapter is shared by tag and url.
     */
    public final JsonAdapter tagAdapter;

    public final JsonAdapter shutterBackgroundColorAdapter;

    public final JsonAdapter positionAdapter;

    public final JsonAdapter onClickAdapter;

    public final JsonAdapter sizeAdapter;

    public ElementModel_VideoJsonAdapter(final Moshi moshi) {

        final EmptySet annotations = EmptySet.INSTANCE;

        this.tagAdapter = moshi.adapter(String.class, annotations, "tag");

        this.positionAdapter = moshi.adapter(Position.class, annotations, "position");

        this.visibilityAdapter = moshi.adapter(Visibility.class, annotations, "visibility");

        this.appearTimeAdapter = moshi.adapter(Duration.class, annotations, "appearTime");

        this.hideTimeAdapter = moshi.adapter(Duration.class, annotations, "hideTime");

        this.mandatoryAdapter = moshi.adapter(boolean.class, annotations, "mandatory");

        this.onClickAdapter = moshi.adapter(BaseOrigin.class, annotations, "onClick");

        // The element type is given through a parameterized type so Moshi can choose an Animation
        // adapter for the list items. List.class alone would carry no element type.
        this.appearAnimationsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Animation.class), annotations,

                "appearAnimations");

        this.sizeAdapter = moshi.adapter(MediaSize.class, annotations, "size");

        this.shutterBackgroundColorAdapter = moshi.adapter(Color2.class, annotations, "shutterBackgroundColor");

        this.placeholderAdapter = moshi.adapter(Placeholder.class, annotations, "placeholder");

    }

    @Override
    public final Object fromJson(final JsonReader reader) {

        try {

            // Starts as FALSE and also seeds keepShutterOnVideoRender. A seed reaches the
            // constructor only when its key is absent; its mask bit then stays set, so the
            // defaults constructor replaces it with the declared default.
            Boolean keepContentOnPlayerReset = Boolean.FALSE;

            reader.beginObject();

            // Bit i stands for constructor parameter i, and all bits start set. Bits are cleared
            // only by cases 7, 10, 11 and 13, so bits 7, 10, 11 and 13 track appearAnimations,
            // keepShutterOnVideoRender, keepContentOnPlayerReset and placeholder.
            int mask = -1;

            Boolean mandatory = null;

            String tag = null;

            Position position = null;

            Visibility visibility = null;

            Duration appearTime = null;

            Duration hideTime = null;

            BaseOrigin onClick = null;

            List appearAnimations = null;

            MediaSize size = null;

            Color2 shutterBackgroundColor = null;

            String url = null;

            Placeholder placeholder = null;

            Boolean keepShutterOnVideoRender = keepContentOnPlayerReset;

            // A repeated key overwrites the earlier value. A JSON null for a non-null property
            // fails at once with that property's name.
            while (reader.hasNext()) {

                switch (reader.selectName(this.options)) {

                    case 0: {

                        tag = (String) this.tagAdapter.fromJson(reader);

                        if (tag == null) {

                            throw Util.unexpectedNull("tag", "tag", reader);

                        }

                        continue;

                    }

                    // Keys not in the table are consumed together with their values, so unknown
                    // fields are ignored rather than rejected.
                    case -1: {

                        reader.skipName();

                        reader.skipValue();

                        continue;

                    }

                    case 1: {

                        position = (Position) this.positionAdapter.fromJson(reader);

                        if (position == null) {

                            throw Util.unexpectedNull("position", "position", reader);

                        }

                        continue;

                    }

                    case 2: {

                        visibility = (Visibility) this.visibilityAdapter.fromJson(reader);

                        if (visibility == null) {

                            throw Util.unexpectedNull("visibility", "visibility", reader);

                        }

                        continue;

                    }

                    case 3: {

                        appearTime = (Duration) this.appearTimeAdapter.fromJson(reader);

                        if (appearTime == null) {

                            throw Util.unexpectedNull("appearTime", "appearTime", reader);

                        }

                        continue;

                    }

                    // hideTime may be null, so no check follows and no mask bit changes. It is
                    // passed on exactly as read.
                    case 4: {

                        hideTime = (Duration) this.hideTimeAdapter.fromJson(reader);

                        continue;

                    }

                    case 5: {

                        mandatory = (Boolean) this.mandatoryAdapter.fromJson(reader);

                        if (mandatory == null) {

                            throw Util.unexpectedNull("mandatory", "mandatory", reader);

                        }

                        continue;

                    }

                    case 6: {

                        onClick = (BaseOrigin) this.onClickAdapter.fromJson(reader);

                        if (onClick == null) {

                            throw Util.unexpectedNull("onClick", "onClick", reader);

                        }

                        continue;

                    }

                    case 7: {

                        appearAnimations = (List) this.appearAnimationsAdapter.fromJson(reader);

                        if (appearAnimations == null) {

                            throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader);

                        }

                        // Clears bit 7 (0x80), which tells the defaults constructor to keep this
                        // list instead of its default.
                        mask &= ~0x80;

                        continue;

                    }

                    case 8: {

                        size = (MediaSize) this.sizeAdapter.fromJson(reader);

                        if (size == null) {

                            throw Util.unexpectedNull("size", "size", reader);

                        }

                        continue;

                    }

                    // Nullable like hideTime. When the key is absent the value stays null.
                    case 9: {

                        shutterBackgroundColor = (Color2) this.shutterBackgroundColorAdapter.fromJson(reader);

                        continue;

                    }

                    case 10: {

                        keepShutterOnVideoRender = (Boolean) this.mandatoryAdapter.fromJson(reader);

                        if (keepShutterOnVideoRender == null) {

                            throw Util.unexpectedNull("keepShutterOnVideoRender", "keepShutterOnVideoRender", reader);

                        }

                        // 0x400 is bit 10, which matches this property's index in the constructor.
                        mask &= ~0x400;

                        continue;

                    }

                    case 11: {

                        keepContentOnPlayerReset = (Boolean) this.mandatoryAdapter.fromJson(reader);

                        if (keepContentOnPlayerReset == null) {

                            throw Util.unexpectedNull("keepContentOnPlayerReset", "keepContentOnPlayerReset", reader);

                        }

                        // 0x800 is bit 11, the next constructor parameter.
                        mask &= ~0x800;

                        continue;

                    }

                    case 12: {

                        url = (String) this.tagAdapter.fromJson(reader);

                        if (url == null) {

                            throw Util.unexpectedNull("url", "url", reader);

                        }

                        continue;

                    }

                    case 13: {

                        // The value may be null and is kept. The bit is cleared either way, so an
                        // explicit null overrides the default. No continue is needed because this
                        // is the last case.
                        placeholder = (Placeholder) this.placeholderAdapter.fromJson(reader);

                        mask &= ~0x2000;

                    }

                }

            }

            reader.endObject();

            // Every property with a default value was present, so the primary constructor is used.
            if (mask == -11393) {

                if (tag == null) {

                    throw Util.missingProperty("tag", "tag", reader);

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

                if (size == null) {

                    throw Util.missingProperty("size", "size", reader);

                }

                // These two never hold null: they start as FALSE and the read cases reject null,
                // so they unbox without a check.
                final boolean keepShutterValue = keepShutterOnVideoRender;

                final boolean keepContentValue = keepContentOnPlayerReset;

                if (url == null) {

                    throw Util.missingProperty("url", "url", reader);

                }

                // appearAnimations is non-null in this branch because case 7 rejects null before
                // clearing its bit. hideTime, shutterBackgroundColor and placeholder may be null.
                return new ElementModel.Video(tag, position, visibility, appearTime, hideTime, mandatoryValue, onClick, appearAnimations, size, shutterBackgroundColor, keepShutterValue, keepContentValue, url, placeholder);

            }

            // The synthetic constructor fills in defaults for the properties whose mask bits are still set.
            Constructor declaredConstructor = this.cachedConstructor;

            // The parameter list is the fourteen property types followed by the int mask and the
            // marker type. It must match exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            if (declaredConstructor == null) {

                declaredConstructor = ElementModel.Video.class.getDeclaredConstructor(

                        String.class, Position.class, Visibility.class, Duration.class,

                        Duration.class, Boolean.TYPE, BaseOrigin.class, List.class,

                        MediaSize.class, Color2.class, Boolean.TYPE, Boolean.TYPE,

                        String.class, Placeholder.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);

                this.cachedConstructor = declaredConstructor;

            }

            // The required checks repeat here because this path is taken when a defaulted key is
            // missing, and required keys must still be present.
            if (tag == null) {

                throw Util.missingProperty("tag", "tag", reader);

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

            if (size == null) {

                throw Util.missingProperty("size", "size", reader);

            }

            if (url == null) {

                throw Util.missingProperty("url", "url", reader);

            }

            // The mask is boxed and then unboxed into the int parameter, and null fills the marker
            // slot. Booleans still holding their FALSE seed go in with their bits set, so their
            // defaults replace them.
            final Object obj = declaredConstructor.newInstance(tag, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, size, shutterBackgroundColor, keepShutterOnVideoRender, keepContentOnPlayerReset, url, placeholder, mask, null);

            return (ElementModel.Video) obj;

        } catch (Throwable thrown) {

            // Every failure leaves through here as the same object, including JsonDataException
            // from the null and missing checks, IOException from the reader and reflection
            // exceptions.
            throw sneakyThrow(thrown);

        }

    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {

        // A value that is not a Video fails this cast with ClassCastException.
        final ElementModel.Video video = (ElementModel.Video) value;

        if (video != null) {

            writer.beginObject();

            writer.name("tag");

            this.tagAdapter.toJson(writer, video.tag);

            writer.name("position");

            this.positionAdapter.toJson(writer, video.position);

            writer.name("visibility");

            this.visibilityAdapter.toJson(writer, video.visibility);

            writer.name("appearTime");

            this.appearTimeAdapter.toJson(writer, video.appearTime);

            writer.name("hideTime");

            this.hideTimeAdapter.toJson(writer, video.hideTime);

            writer.name("mandatory");

            // The call receives the flag, the shared boolean adapter, the writer and the next key,
            // and no writer.name("onClick") follows, so the onClick key is emitted through it.
            // Lines below chain the two keep flags into keepContentOnPlayerReset and url the same
            // way.
            BillboardUtils.writeBooleanAndName(video.mandatory, this.mandatoryAdapter, writer, "onClick");

            this.onClickAdapter.toJson(writer, video.onClick);

            writer.name("appearAnimations");

            this.appearAnimationsAdapter.toJson(writer, video.appearAnimations);

            writer.name("size");

            this.sizeAdapter.toJson(writer, video.size);

            writer.name("shutterBackgroundColor");

            this.shutterBackgroundColorAdapter.toJson(writer, video.shutterBackgroundColor);

            writer.name("keepShutterOnVideoRender");

            BillboardUtils.writeBooleanAndName(video.keepShutterOnVideoRender, this.mandatoryAdapter, writer, "keepContentOnPlayerReset");

            BillboardUtils.writeBooleanAndName(video.keepContentOnPlayerReset, this.mandatoryAdapter, writer, "url");

            this.tagAdapter.toJson(writer, video.url);

            writer.name("placeholder");

            this.placeholderAdapter.toJson(writer, video.placeholder);

            writer.endObject();

            return;

        }

        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

    }

    @Override
    public final String toString() {

        // 40 is the length of the text passed alongside it.
        return BillboardUtils.buildString(40, "GeneratedJsonAdapter(ElementModel.Video)");

    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;

    }

}
