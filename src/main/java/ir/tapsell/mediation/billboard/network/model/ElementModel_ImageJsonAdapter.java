/*
 * Converts between JSON objects and ElementModel.Image values with Moshi. The constructor gathers
 * one delegate adapter per property type. fromJson reads keys by their index in the options list,
 * rejects nulls for required properties, and clears one mask bit for each defaulted property it
 * sees. After the object closes, it picks the primary constructor when every defaulted key was
 * present, or else a cached, reflectively found defaults constructor that takes the mask. toJson
 * writes all thirteen properties back through the same delegates in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model;

import kotlin.collections.EmptySet;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import time.Duration;

import billboard.BaseOrigin;

import app.billboard2.BillboardUtils;
import app.billboard2.ImageScaleType;

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation;

import ir.tapsell.mediation.billboard.ad.draw.Placeholder;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

/**
 * Moshi adapter for ElementModel.Image. The properties tag, size, position, visibility,
 * appearTime, mandatory, onClick and url are required and must not be null. hideTime may be null
 * or absent. The properties appearAnimations, placeholder, shape and contentScale take constructor
 * defaults when absent.
 */
public final class ElementModel_ImageJsonAdapter extends JsonAdapter {
    /**
     * Defaults constructor of ElementModel.Image. It is resolved lazily by fromJson and kept for
     * later calls; volatile, so other threads see the stored value.
     */
    public volatile Constructor constructor;
    public final JsonAdapter appearAnimationsAdapter;
    public final JsonAdapter appearTimeAdapter;
    public final JsonAdapter contentScaleAdapter;
    public final JsonAdapter hideTimeAdapter;
    public final JsonAdapter mandatoryAdapter;
    /**
     * Positions in this list are the switch labels in fromJson and the mask bit numbers, so they
     * must change together.
     */
    public final Options options;
    public final JsonAdapter placeholderAdapter;
    public final JsonAdapter positionAdapter;
    public final JsonAdapter shapeAdapter;
    public final JsonAdapter sizeAdapter;
    /**
     * String adapter used for both tag and url.
     */
    public final JsonAdapter tagAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter onClickAdapter;

    public ElementModel_ImageJsonAdapter(Moshi moshi) {
        // Throws a NullPointerException right away for a null moshi.
        moshi.getClass();
        // tag is index 0, appearAnimations 8, placeholder 10, shape 11 and contentScale 12; only
        // those last four have mask bits cleared.
        this.options = Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "url", "placeholder", "shape", "contentScale");
        Class<String> stringClass = String.class;
        EmptySet annotations = EmptySet.INSTANCE;
        JsonAdapter stringAdapter = moshi.adapter(stringClass, annotations, "tag");
        this.tagAdapter = stringAdapter;
        this.sizeAdapter = moshi.adapter(Size.class, annotations, "size");
        this.positionAdapter = moshi.adapter(Position.class, annotations, "position");
        this.visibilityAdapter = moshi.adapter(Visibility.class, annotations, "visibility");
        this.appearTimeAdapter = moshi.adapter(Duration.class, annotations, "appearTime");
        this.hideTimeAdapter = moshi.adapter(Duration.class, annotations, "hideTime");
        this.mandatoryAdapter = moshi.adapter(Boolean.TYPE, annotations, "mandatory");
        this.onClickAdapter = moshi.adapter(BaseOrigin.class, annotations, "onClick");
        // Parameterized type so that each list element is read as an Animation.
        this.appearAnimationsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Animation.class), annotations, "appearAnimations");
        this.placeholderAdapter = moshi.adapter(Placeholder.class, annotations, "placeholder");
        this.shapeAdapter = moshi.adapter(Shape.class, annotations, "shape");
        this.contentScaleAdapter = moshi.adapter(ImageScaleType.class, annotations, "contentScale");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            jsonReader.beginObject();
            // Each cleared bit marks a property with a default value that was read.
            int mask = -1;
            String tag = null;
            Size size = null;
            Position position = null;
            Boolean mandatory = null;
            Visibility visibility = null;
            Duration appearTime = null;
            Duration hideTime = null;
            BaseOrigin onClick = null;
            List appearAnimations = null;
            String url = null;
            Placeholder placeholder = null;
            Shape shape = null;
            ImageScaleType contentScale = null;
            // A repeated key overwrites the earlier value.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Keys outside options are skipped together with their values.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        tag = (String) this.tagAdapter.fromJson(jsonReader);
                        if (tag == null) {
                            // A JSON null for a required key fails immediately with the reader's
                            // path.
                            throw Util.unexpectedNull("tag", "tag", jsonReader);
                        }
                        break;
                    case 1:
                        size = (Size) this.sizeAdapter.fromJson(jsonReader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", jsonReader);
                        }
                        break;
                    case 2:
                        position = (Position) this.positionAdapter.fromJson(jsonReader);
                        if (position == null) {
                            throw Util.unexpectedNull("position", "position", jsonReader);
                        }
                        break;
                    case 3:
                        visibility = (Visibility) this.visibilityAdapter.fromJson(jsonReader);
                        if (visibility == null) {
                            throw Util.unexpectedNull("visibility", "visibility", jsonReader);
                        }
                        break;
                    case 4:
                        appearTime = (Duration) this.appearTimeAdapter.fromJson(jsonReader);
                        if (appearTime == null) {
                            throw Util.unexpectedNull("appearTime", "appearTime", jsonReader);
                        }
                        break;
                    case 5:
                        // hideTime may be null and is not tracked in the mask.
                        hideTime = (Duration) this.hideTimeAdapter.fromJson(jsonReader);
                        break;
                    case 6:
                        mandatory = (Boolean) this.mandatoryAdapter.fromJson(jsonReader);
                        if (mandatory == null) {
                            throw Util.unexpectedNull("mandatory", "mandatory", jsonReader);
                        }
                        break;
                    case 7:
                        onClick = (BaseOrigin) this.onClickAdapter.fromJson(jsonReader);
                        if (onClick == null) {
                            throw Util.unexpectedNull("onClick", "onClick", jsonReader);
                        }
                        break;
                    case 8:
                        appearAnimations = (List) this.appearAnimationsAdapter.fromJson(jsonReader);
                        if (appearAnimations == null) {
                            throw Util.unexpectedNull("appearAnimations", "appearAnimations", jsonReader);
                        }
                        // Clears bit 8 (256) only once a non-null list was read.
                        mask &= -257;
                        break;
                    case 9:
                        // url is read through the tag adapter and must not be null.
                        url = (String) this.tagAdapter.fromJson(jsonReader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", jsonReader);
                        }
                        break;
                    case 10:
                        placeholder = (Placeholder) this.placeholderAdapter.fromJson(jsonReader);
                        // Clears bit 10 (1024); placeholder is marked present even if its value
                        // was null.
                        mask &= -1025;
                        break;
                    case 11:
                        shape = (Shape) this.shapeAdapter.fromJson(jsonReader);
                        // Clears bit 11 (2048) for shape.
                        mask &= -2049;
                        break;
                    case 12:
                        contentScale = (ImageScaleType) this.contentScaleAdapter.fromJson(jsonReader);
                        // Clears bit 12 (4096) for contentScale.
                        mask &= -4097;
                        break;
                }
            }
            jsonReader.endObject();
            // All defaulted properties were present, so the primary constructor can be used.
            if (mask == -7425) {
                // Absent required keys are reported in declaration order; the first one found
                // stops parsing.
                if (tag == null) {
                    throw Util.missingProperty("tag", "tag", jsonReader);
                }
                if (size == null) {
                    throw Util.missingProperty("size", "size", jsonReader);
                }
                if (position == null) {
                    throw Util.missingProperty("position", "position", jsonReader);
                }
                if (visibility == null) {
                    throw Util.missingProperty("visibility", "visibility", jsonReader);
                }
                if (appearTime == null) {
                    throw Util.missingProperty("appearTime", "appearTime", jsonReader);
                }
                if (mandatory == null) {
                    throw Util.missingProperty("mandatory", "mandatory", jsonReader);
                }
                boolean mandatoryValue = mandatory;
                if (onClick == null) {
                    throw Util.missingProperty("onClick", "onClick", jsonReader);
                }
                // Non-null by construction, since bit 8 is cleared only after a non-null read.
                appearAnimations.getClass();
                if (url == null) {
                    throw Util.missingProperty("url", "url", jsonReader);
                }
                // hideTime, placeholder, shape and contentScale are passed exactly as read.
                return new ElementModel.Image(tag, size, position, visibility, appearTime, hideTime, mandatoryValue, onClick, appearAnimations, url, placeholder, shape, contentScale);
            }
            // Otherwise the synthetic constructor fills in the defaults selected by the mask.
            Constructor constructor = this.constructor;
            if (constructor == null) {
                // Parameter list must match ElementModel.Image's defaults constructor: the
                // thirteen property types, an int mask, then the marker type.
                constructor = ElementModel.Image.class.getDeclaredConstructor(String.class, Size.class, Position.class, Visibility.class, Duration.class, Duration.class, Boolean.TYPE, BaseOrigin.class, List.class, String.class, Placeholder.class, Shape.class, ImageScaleType.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructor = constructor;
                constructor.getClass();
            }
            // Required properties have no defaults, so they are checked again on this path.
            if (tag == null) {
                throw Util.missingProperty("tag", "tag", jsonReader);
            }
            if (size == null) {
                throw Util.missingProperty("size", "size", jsonReader);
            }
            if (position == null) {
                throw Util.missingProperty("position", "position", jsonReader);
            }
            if (visibility == null) {
                throw Util.missingProperty("visibility", "visibility", jsonReader);
            }
            if (appearTime == null) {
                throw Util.missingProperty("appearTime", "appearTime", jsonReader);
            }
            if (mandatory == null) {
                throw Util.missingProperty("mandatory", "mandatory", jsonReader);
            }
            if (onClick == null) {
                throw Util.missingProperty("onClick", "onClick", jsonReader);
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", jsonReader);
            }
            // Bits still set pick which arguments the constructor replaces with defaults. For
            // example, with placeholder missing, the mask is -1 - 256 - 2048 - 4096 = -6401, so
            // bit 10 stays set. The final null fills the marker slot.
            Object instance = constructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, url, placeholder, shape, contentScale, mask, null);
            instance.getClass();
            return (ElementModel.Image) instance;
        } catch (Throwable thrown) {
            // Reader, validation and reflection exceptions all leave here as thrown, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Any non-Image argument fails with ClassCastException.
        ElementModel.Image image = (ElementModel.Image) obj;
        jsonWriter.getClass();
        // Null is rejected with the exception at the end of this method.
        if (image != null) {
            jsonWriter.beginObject();
            jsonWriter.name("tag");
            this.tagAdapter.toJson(jsonWriter, image.tag);
            jsonWriter.name("size");
            this.sizeAdapter.toJson(jsonWriter, image.size);
            jsonWriter.name("position");
            this.positionAdapter.toJson(jsonWriter, image.position);
            jsonWriter.name("visibility");
            this.visibilityAdapter.toJson(jsonWriter, image.visibility);
            jsonWriter.name("appearTime");
            this.appearTimeAdapter.toJson(jsonWriter, image.appearTime);
            jsonWriter.name("hideTime");
            this.hideTimeAdapter.toJson(jsonWriter, image.hideTime);
            jsonWriter.name("mandatory");
            // Gets "onClick" as the following key; the next line writes only the onClick value.
            BillboardUtils.writeBooleanThenName(image.mandatory, this.mandatoryAdapter, jsonWriter, "onClick");
            this.onClickAdapter.toJson(jsonWriter, image.onClick);
            jsonWriter.name("appearAnimations");
            this.appearAnimationsAdapter.toJson(jsonWriter, image.appearAnimations);
            jsonWriter.name("url");
            // url shares the String adapter with tag.
            this.tagAdapter.toJson(jsonWriter, image.url);
            jsonWriter.name("placeholder");
            this.placeholderAdapter.toJson(jsonWriter, image.placeholder);
            jsonWriter.name("shape");
            this.shapeAdapter.toJson(jsonWriter, image.shape);
            jsonWriter.name("contentScale");
            this.contentScaleAdapter.toJson(jsonWriter, image.contentScale);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 40 is the length of the given text.
        return BillboardUtils.buildString(40, "GeneratedJsonAdapter(ElementModel.Image)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T erased, the cast is unchecked and the original Throwable propagates as is.
        throw (T) thrown;
    }
}
