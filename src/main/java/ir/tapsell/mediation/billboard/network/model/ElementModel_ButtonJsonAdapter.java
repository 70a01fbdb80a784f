/*
 * Converts a billboard button element between a JSON object and an ElementModel.Button using
 * Moshi. The constructor gets one delegate adapter per value type from the Moshi instance.
 * fromJson reads the object's keys in any order through those delegates and records in a bit mask
 * which defaulted arguments arrived. It then builds the model either with the full constructor or
 * with a mask-taking constructor found by reflection and cached in constructorRef. toJson writes
 * every property back under the same JSON names, so bgColor maps to backgroundColor and txtSize to
 * textSize.
 */
package ir.tapsell.mediation.billboard.network.model;

import billboard.BaseOrigin;

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation;

import color.Color2;

import kotlin.collections.EmptySet;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

import time.Duration;

import app.billboard2.BillboardUtils;
import app.billboard2.EllipsizeMode;
import app.billboard2.Gravity;

public final class ElementModel_ButtonJsonAdapter extends JsonAdapter {
    /**
     * Holds the mask-taking constructor, looked up on first need. It is volatile so other threads
     * see the stored reference, and two threads racing on the first lookup at worst both perform
     * it and store equivalent constructors.
     */
    public volatile Constructor constructorRef;
    /**
     * selectName returns a key's index in this list, which is the case label in fromJson, or -1
     * for an unlisted key.
     */
    public final Options options;

    /**
     * Shared by every String value: tag, text and txtFontName are all read and written through it.
     */
    public final JsonAdapter tagAdapter;
    public final JsonAdapter sizeAdapter;
    public final JsonAdapter positionAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter appearTimeAdapter;
    public final JsonAdapter hideTimeAdapter;
    /**
     * Resolved for primitive boolean, while removeFontPaddingAdapter uses boxed Boolean; mandatory
     * is a required value, while removeFontPadding may be read as null.
     */
    public final JsonAdapter mandatoryAdapter;
    public final JsonAdapter onClickAdapter;
    public final JsonAdapter appearAnimationsAdapter;
    /**
     * Also serves txtColor, since both colors are Color2.
     */
    public final JsonAdapter backgroundColorAdapter;
    public final JsonAdapter textAlignmentAdapter;
    public final JsonAdapter textSizeAdapter;
    public final JsonAdapter textMaxLinesAdapter;
    public final JsonAdapter textEllipsizeAdapter;
    public final JsonAdapter removeFontPaddingAdapter;
    public final JsonAdapter shapeAdapter;

    public ElementModel_ButtonJsonAdapter(Moshi $moshi) {
        // The position of each name here is the case number used in fromJson, so reordering or
        // inserting a name means renumbering those cases.
        options = Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "text", "bgColor", "txtColor", "txtFontName", "txtAlignment", "txtSize", "txtMaxLines", "txtEllipsize", "removeFontPadding", "shape");
        tagAdapter = $moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        sizeAdapter = $moshi.adapter(Size.class, EmptySet.INSTANCE, "size");
        positionAdapter = $moshi.adapter(Position.class, EmptySet.INSTANCE, "position");
        visibilityAdapter = $moshi.adapter(Visibility.class, EmptySet.INSTANCE, "visibility");
        appearTimeAdapter = $moshi.adapter(Duration.class, EmptySet.INSTANCE, "appearTime");
        hideTimeAdapter = $moshi.adapter(Duration.class, EmptySet.INSTANCE, "hideTime");
        mandatoryAdapter = $moshi.adapter(boolean.class, EmptySet.INSTANCE, "mandatory");
        onClickAdapter = $moshi.adapter(BaseOrigin.class, EmptySet.INSTANCE, "onClick");
        // Types.newParameterizedType builds List<Animation>, so Moshi resolves an adapter that
        // knows the element type rather than a raw List.
        appearAnimationsAdapter = $moshi.adapter(Types.newParameterizedType(List.class, Animation.class), EmptySet.INSTANCE, "appearAnimations");
        backgroundColorAdapter = $moshi.adapter(Color2.class, EmptySet.INSTANCE, "backgroundColor");
        textAlignmentAdapter = $moshi.adapter(Gravity.class, EmptySet.INSTANCE, "textAlignment");
        textSizeAdapter = $moshi.adapter(DimensionSize.class, EmptySet.INSTANCE, "textSize");
        textMaxLinesAdapter = $moshi.adapter(Integer.class, EmptySet.INSTANCE, "textMaxLines");
        textEllipsizeAdapter = $moshi.adapter(EllipsizeMode.class, EmptySet.INSTANCE, "textEllipsize");
        removeFontPaddingAdapter = $moshi.adapter(Boolean.class, EmptySet.INSTANCE, "removeFontPadding");
        shapeAdapter = $moshi.adapter(Shape.class, EmptySet.INSTANCE, "shape");
    }

     @Override
    public  Object fromJson(JsonReader reader) {
        try {
            // Each parameter with a default value clears its bit once it has been read
            int mask0 = -1;
            // Bit i of mask0 stands for constructor parameter i, counting tag as 0. Starting at -1
            // means every default is assumed until its key is read.
            reader.beginObject();
            String tag = null;
            Size size = null;
            Position position = null;
            Visibility visibility = null;
            Duration appearTime = null;
            Duration hideTime = null;
            Boolean mandatory = null;
            BaseOrigin onClick = null;
            List appearAnimations = null;
            String text = null;
            Color2 backgroundColor = null;
            Color2 textColor = null;
            String textFontName = null;
            Gravity textAlignment = null;
            DimensionSize textSize = null;
            Integer textMaxLines = null;
            EllipsizeMode textEllipsize = null;
            Boolean removeFontPadding = null;
            Shape shape = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown key: both the name and the value are skipped, so extra JSON fields
                    // are ignored rather than rejected.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // tag is required and has no default, so no mask bit is cleared; its
                        // absence is caught only after the loop.
                        tag = (String) this.tagAdapter.fromJson(reader);
                        if (tag == null) {
                            throw Util.unexpectedNull("tag", "tag", reader);
                        }
                        break;
                    case 1:
                        size = (Size) this.sizeAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", reader);
                        }
                        // -3 is ~2, which clears bit 1 for size, the second constructor parameter.
                        mask0 &= -3;
                        break;
                    case 2:
                        position = (Position) this.positionAdapter.fromJson(reader);
                        if (position == null) {
                            throw Util.unexpectedNull("position", "position", reader);
                        }
                        // -5 is ~4, bit 2, for position.
                        mask0 &= -5;
                        break;
                    case 3:
                        visibility = (Visibility) this.visibilityAdapter.fromJson(reader);
                        if (visibility == null) {
                            throw Util.unexpectedNull("visibility", "visibility", reader);
                        }
                        break;
                    case 4:
                        appearTime = (Duration) this.appearTimeAdapter.fromJson(reader);
                        if (appearTime == null) {
                            throw Util.unexpectedNull("appearTime", "appearTime", reader);
                        }
                        break;
                    case 5:
                        // hideTime accepts an explicit null and clears no bit, so it is passed
                        // exactly as read, or null when absent.
                        hideTime = (Duration) this.hideTimeAdapter.fromJson(reader);
                        break;
                    case 6:
                        mandatory = (Boolean) this.mandatoryAdapter.fromJson(reader);
                        if (mandatory == null) {
                            throw Util.unexpectedNull("mandatory", "mandatory", reader);
                        }
                        break;
                    case 7:
                        onClick = (BaseOrigin) this.onClickAdapter.fromJson(reader);
                        if (onClick == null) {
                            throw Util.unexpectedNull("onClick", "onClick", reader);
                        }
                        break;
                    case 8:
                        appearAnimations = (List) this.appearAnimationsAdapter.fromJson(reader);
                        if (appearAnimations == null) {
                            throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader);
                        }
                        // -257 is ~256, bit 8, matching appearAnimations as the ninth constructor
                        // parameter.
                        mask0 &= -257;
                        break;
                    case 9:
                        // Uses the shared String adapter. An explicit null for text throws instead
                        // of falling back to the default.
                        text = (String) this.tagAdapter.fromJson(reader);
                        if (text == null) {
                            throw Util.unexpectedNull("text", "text", reader);
                        }
                        mask0 &= -513;
                        break;
                    case 10:
                        // There is no null check here, so an explicit JSON null still clears bit
                        // 10 and the constructor receives null marked as supplied, unlike an
                        // absent key.
                        backgroundColor = (Color2) this.backgroundColorAdapter.fromJson(reader);
                        mask0 &= -1025;
                        break;
                    case 11:
                        textColor = (Color2) this.backgroundColorAdapter.fromJson(reader);
                        mask0 &= -2049;
                        break;
                    case 12:
                        textFontName = (String) this.tagAdapter.fromJson(reader);
                        if (textFontName == null) {
                            // The property name is reported first and the JSON key txtFontName
                            // second.
                            throw Util.unexpectedNull("textFontName", "txtFontName", reader);
                        }
                        mask0 &= -4097;
                        break;
                    case 13:
                        textAlignment = (Gravity) this.textAlignmentAdapter.fromJson(reader);
                        if (textAlignment == null) {
                            throw Util.unexpectedNull("textAlignment", "txtAlignment", reader);
                        }
                        mask0 &= -8193;
                        break;
                    case 14:
                        textSize = (DimensionSize) this.textSizeAdapter.fromJson(reader);
                        mask0 &= -16385;
                        break;
                    case 15:
                        textMaxLines = (Integer) this.textMaxLinesAdapter.fromJson(reader);
                        mask0 &= -32769;
                        break;
                    case 16:
                        textEllipsize = (EllipsizeMode) this.textEllipsizeAdapter.fromJson(reader);
                        mask0 &= -65537;
                        break;
                    case 17:
                        removeFontPadding = (Boolean) this.removeFontPaddingAdapter.fromJson(reader);
                        mask0 &= -131073;
                        break;
                    case 18:
                        shape = (Shape) this.shapeAdapter.fromJson(reader);
                        // -262145 is ~262144, bit 18, which is the last defaulted parameter.
                        mask0 &= -262145;
                        break;
                    default:
                        break;
                }
            }
            // Consumes the closing brace, so the whole object is read before any missing property
            // is reported.
            reader.endObject();
            // Every parameter with a default value was present, so the primary constructor can be used
            if (mask0 == -524039) {
                // Required parameters have no mask bit, so their presence is checked by null. The
                // first missing one in this order is the one reported.
                if (tag == null) {
                    throw Util.missingProperty("tag", "tag", reader);
                } else if (visibility == null) {
                    throw Util.missingProperty("visibility", "visibility", reader);
                } else if (appearTime == null) {
                    throw Util.missingProperty("appearTime", "appearTime", reader);
                } else if (mandatory == null) {
                    throw Util.missingProperty("mandatory", "mandatory", reader);
                } else {
                    // Unboxed because the full constructor takes a primitive boolean.
                    boolean mandatory2 = (boolean) mandatory;
                    if (onClick == null) {
                        throw Util.missingProperty("onClick", "onClick", reader);
                    }
                    return new ElementModel.Button(tag, size, position, visibility, appearTime, hideTime, mandatory2, onClick, appearAnimations, text, backgroundColor, textColor, textFontName, textAlignment, textSize, textMaxLines, textEllipsize, removeFontPadding, shape);
                }
            } else {
                // Missing defaults are filled in by the synthetic constructor that takes the mask
                Constructor constructor = this.constructorRef;
                // Looked up only when constructorRef is still unset; later calls reuse the cached
                // constructor.
                if (constructor == null) {
                    Class buttonClass = ElementModel.Button.class;
                    // These types must match the constructor exactly: the 19 property types in
                    // order, then an int for the mask and the marker class. Any mismatch makes
                    // getDeclaredConstructor throw NoSuchMethodException, which the catch
                    // rethrows.
                    Class[] parameterTypes = new Class[]{String.class, Size.class, Position.class, Visibility.class, Duration.class, Duration.class, Boolean.TYPE, BaseOrigin.class, List.class, String.class, Color2.class, Color2.class, String.class, Gravity.class, DimensionSize.class, Integer.class, EllipsizeMode.class, Boolean.class, Shape.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = buttonClass.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                }

                // These checks run after the lookup, so an object that lacks a required key still
                // performs and caches the lookup before it fails.
                if (tag == null) {
                    throw Util.missingProperty("tag", "tag", reader);
                } else if (visibility == null) {
                    throw Util.missingProperty("visibility", "visibility", reader);
                } else if (appearTime == null) {
                    throw Util.missingProperty("appearTime", "appearTime", reader);
                } else if (mandatory == null) {
                    throw Util.missingProperty("mandatory", "mandatory", reader);
                } else if (onClick == null) {
                    throw Util.missingProperty("onClick", "onClick", reader);
                } else {
                    // Absent defaulted values are passed as null with their bits still set. For
                    // example, JSON lacking only shape gives mask0 = -524039 | 262144 = -261895.
                    // The trailing null fills the marker parameter, and mandatory goes in boxed
                    // for reflection to unbox.
                    Object instance = constructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, text, backgroundColor, textColor, textFontName, textAlignment, textSize, textMaxLines, textEllipsize, removeFontPadding, shape, mask0, null);
                    return (ElementModel.Button) instance;
                }
            }
        } catch (Throwable thrown) {
            // Every failure leaves through rethrow unwrapped, including the JsonDataException
            // built by Util and reflective exceptions, even though fromJson declares no checked
            // exception.
            throw rethrow(thrown);
        }
    }


     @Override
    public  void toJson(JsonWriter writer, Object model) throws IOException {
        // A null model is rejected. Callers who want null output must wrap the adapter with
        // nullSafe, as the message says.
        if (model == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            ElementModel.Button button = (ElementModel.Button) model;
            writer.beginObject();
            writer.name("tag");
            // Keys are written in a fixed order with no null checks, so a null property goes
            // straight to its delegate adapter.
            this.tagAdapter.toJson(writer, button.tag);
            writer.name("size");
            this.sizeAdapter.toJson(writer, button.size);
            writer.name("position");
            this.positionAdapter.toJson(writer, button.position);
            writer.name("visibility");
            this.visibilityAdapter.toJson(writer, button.visibility);
            writer.name("appearTime");
            this.appearTimeAdapter.toJson(writer, button.appearTime);
            writer.name("hideTime");
            this.hideTimeAdapter.toJson(writer, button.hideTime);
            writer.name("mandatory");
            // No writer.name("onClick") call appears here. That name is passed to this helper
            // along with the mandatory value, and the next line writes the onClick value.
            BillboardUtils.writeBooleanAndName(button.mandatory, this.mandatoryAdapter, writer, "onClick");
            this.onClickAdapter.toJson(writer, button.onClick);
            writer.name("appearAnimations");
            this.appearAnimationsAdapter.toJson(writer, button.appearAnimations);
            writer.name("text");
            // text goes through the same String adapter as tag.
            this.tagAdapter.toJson(writer, button.text);
            writer.name("bgColor");
            this.backgroundColorAdapter.toJson(writer, button.backgroundColor);
            writer.name("txtColor");
            // The text color uses the same Color2 adapter as the background color.
            this.backgroundColorAdapter.toJson(writer, button.textColor);
            writer.name("txtFontName");
            this.tagAdapter.toJson(writer, button.textFontName);
            writer.name("txtAlignment");
            this.textAlignmentAdapter.toJson(writer, button.textAlignment);
            writer.name("txtSize");
            this.textSizeAdapter.toJson(writer, button.textSize);
            writer.name("txtMaxLines");
            this.textMaxLinesAdapter.toJson(writer, button.textMaxLines);
            writer.name("txtEllipsize");
            this.textEllipsizeAdapter.toJson(writer, button.textEllipsize);
            writer.name("removeFontPadding");
            this.removeFontPaddingAdapter.toJson(writer, button.removeFontPadding);
            writer.name("shape");
            this.shapeAdapter.toJson(writer, button.shape);

            writer.endObject();
        }
    }

     @Override
    public  String toString() {
        // 41 is the character count of the string passed with it.
        return BillboardUtils.sizedString(41, "GeneratedJsonAdapter(ElementModel.Button)");
    }

    // Rethrows any exception, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
