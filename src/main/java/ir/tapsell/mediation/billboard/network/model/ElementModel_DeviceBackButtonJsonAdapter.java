/*
 * Converts a device back-button element between JSON and ElementModel.DeviceBackButton with Moshi,
 * using twelve JSON keys and nine delegate adapters. fromJson reads keys in any order and tracks
 * in a bit mask which defaulted arguments arrived. It then calls either the full constructor or a
 * mask-taking constructor found by reflection and cached in constructorRef. toJson writes all
 * twelve keys back, with no null checks.
 */
package ir.tapsell.mediation.billboard.network.model;

import billboard.BaseOrigin;

import color.Color2;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import time.Duration;

import app.billboard2.BillboardUtils;

public final class ElementModel_DeviceBackButtonJsonAdapter extends JsonAdapter {
    /**
     * Holds the cached mask-taking constructor. It is volatile so other threads see the stored
     * reference, and a race on the first lookup at worst repeats it.
     */
    public volatile Constructor constructorRef;
    /**
     * selectName maps a key to its index in this list, or to -1 for an unlisted key.
     */
    public final Options options;
    /**
     * Shared String adapter, also used for text and txtFontName.
     */
    public final JsonAdapter tagAdapter;
    public final JsonAdapter sizeAdapter;
    public final JsonAdapter positionAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter appearTimeAdapter;
    public final JsonAdapter hideTimeAdapter;
    public final JsonAdapter mandatoryAdapter;
    public final JsonAdapter onClickAdapter;
    /**
     * Also used for txtColor.
     */
    public final JsonAdapter backgroundColorAdapter;

    public ElementModel_DeviceBackButtonJsonAdapter(Moshi $moshi) {
        // The case labels in fromJson are indexes into this list. The numbering differs from the
        // button adapter's from text onward: here text is 8, not 9.
        this.options = Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory",
                "onClick", "text", "bgColor", "txtColor", "txtFontName");
        this.tagAdapter = $moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        this.sizeAdapter = $moshi.adapter(Size.class, EmptySet.INSTANCE, "size");
        this.positionAdapter = $moshi.adapter(Position.class, EmptySet.INSTANCE, "position");
        this.visibilityAdapter = $moshi.adapter(Visibility.class, EmptySet.INSTANCE, "visibility");
        this.appearTimeAdapter = $moshi.adapter(Duration.class, EmptySet.INSTANCE, "appearTime");
        this.hideTimeAdapter = $moshi.adapter(Duration.class, EmptySet.INSTANCE, "hideTime");
        this.mandatoryAdapter = $moshi.adapter(boolean.class, EmptySet.INSTANCE, "mandatory");
        this.onClickAdapter = $moshi.adapter(BaseOrigin.class, EmptySet.INSTANCE, "onClick");
        this.backgroundColorAdapter = $moshi.adapter(Color2.class, EmptySet.INSTANCE, "backgroundColor");
    }


    @Override
   public  Object fromJson(JsonReader reader) {
        try {
            // Each parameter with a default value clears its bit once it has been read
            int mask0 = -1;
            // Bit i of mask0 stands for constructor parameter i, with tag as 0, and every bit
            // starts set.
            reader.beginObject();
            String tag = null;
            Size size = null;
            Position position = null;
            Visibility visibility = null;
            Duration appearTime = null;
            Duration hideTime = null;
            Boolean mandatory = null;
            BaseOrigin onClick = null;
            String text = null;
            Color2 backgroundColor = null;
            Color2 textColor = null;
            String textFontName = null;
            // The loop exits only after endObject has consumed the closing brace, which happens
            // before the required-value checks.
            while (true) {
                if (!reader.hasNext()) {
                    reader.endObject();
                    break;
                }
                switch (reader.selectName(this.options)) {
                    // An unknown key has its name and value skipped, so extra fields are ignored.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // tag is required and has no mask bit; its absence is detected only after
                        // the loop.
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
                        // -3 is ~2, which clears bit 1 for size.
                        mask0 &= -3;
                        break;
                    case 2:
                        position = (Position) this.positionAdapter.fromJson(reader);
                        if (position == null) {
                            throw Util.unexpectedNull("position", "position", reader);
                        }
                        // -5 is ~4, which clears bit 2 for position.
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
                        // hideTime may be null and clears no bit, so it is passed exactly as read.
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
                        text = (String) this.tagAdapter.fromJson(reader);
                        if (text == null) {
                            throw Util.unexpectedNull("text", "text", reader);
                        }
                        // -257 clears bit 8. text is the ninth constructor parameter here because
                        // this type has no appearAnimations.
                        mask0 &= -257;
                        break;
                    case 9:
                        // There is no null check here, so an explicit JSON null still clears bit 9
                        // and null is passed as a supplied value.
                        backgroundColor = (Color2) this.backgroundColorAdapter.fromJson(reader);
                        mask0 &= -513;
                        break;
                    case 10:
                        textColor = (Color2) this.backgroundColorAdapter.fromJson(reader);
                        mask0 &= -1025;
                        break;
                    case 11:
                        // An explicit null for txtFontName throws, while an absent key keeps its
                        // bit set.
                        textFontName = (String) this.tagAdapter.fromJson(reader);
                        if (textFontName == null) {
                            throw Util.unexpectedNull("textFontName", "txtFontName", reader);
                        }
                        mask0 &= -2049;
                        break;
                    default:
                        break;
                }
            }

            // Every parameter with a default value was present, so the primary constructor can be used
            if (mask0 == -3847) {
                // Required values are checked by null in a fixed order, and the first missing one
                // is the one reported.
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
                    boolean mandatory2 = mandatory;
                    if (onClick == null) {
                        throw Util.missingProperty("onClick", "onClick", reader);
                    } else {
                        return new ElementModel.DeviceBackButton(tag, size, position, visibility, appearTime, hideTime, mandatory2, onClick, text, backgroundColor, textColor, textFontName);
                    }
                }
            } else {
                // Missing defaults are filled in by the synthetic constructor that takes the mask
                Constructor constructor = this.constructorRef;
                // Looked up only when nothing is cached yet.
                if (constructor == null) {
                    Class buttonClass = ElementModel.DeviceBackButton.class;
                    // The 12 property types in constructor order, then an int for the mask and the
                    // marker class. The list must match exactly, or getDeclaredConstructor throws
                    // NoSuchMethodException, which is rethrown.
                    Class[] parameterTypes = new Class[]{String.class, Size.class, Position.class, Visibility.class, Duration.class, Duration.class,
                            Boolean.TYPE, BaseOrigin.class, String.class, Color2.class, Color2.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = buttonClass.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                }

                // These checks run after the lookup, so a failing object still performs and caches
                // the lookup.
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
                    // JSON missing only bgColor leaves bit 9 set: mask0 = -3847 | 512 = -3335, so
                    // the constructor is told that backgroundColor was not supplied. The final
                    // null fills the marker parameter.
                    Object instance = constructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, text, backgroundColor, textColor, textFontName, mask0, null);
                    return (ElementModel.DeviceBackButton) instance;
                }
            }
        } catch (Throwable thrown) {
            // All failures, checked or not, propagate unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }


    @Override
    public  void toJson(JsonWriter writer, Object model) throws IOException {
        // A null model is rejected. Nullable output requires wrapping the adapter with nullSafe.
        if (model == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            ElementModel.DeviceBackButton button = (ElementModel.DeviceBackButton) model;
            writer.beginObject();
            writer.name("tag");
            // Keys are written in a fixed order, and null properties are handed to their delegates
            // as they are.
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
            // The helper receives the mandatory value and the name onClick, and the following line
            // writes the onClick value without a separate writer.name call.
            BillboardUtils.writeBooleanAndName(button.mandatory, this.mandatoryAdapter, writer, "onClick");
            this.onClickAdapter.toJson(writer, button.onClick);
            writer.name("text");
            // text uses the same String adapter as tag.
            this.tagAdapter.toJson(writer, button.text);
            writer.name("bgColor");
            this.backgroundColorAdapter.toJson(writer, button.backgroundColor);
            writer.name("txtColor");
            // The text color shares the background color's Color2 adapter.
            this.backgroundColorAdapter.toJson(writer, button.textColor);
            writer.name("txtFontName");
            this.tagAdapter.toJson(writer, button.textFontName);

            writer.endObject();
        }
    }

    @Override
    public  String toString() {
        // 51 is the character count of the string passed with it.
        return BillboardUtils.sizedString(51, "GeneratedJsonAdapter(ElementModel.DeviceBackButton)");
    }

    // Rethrows any exception, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as it is, and the declared
        // return type only serves the throw rethrow(...) call form.
        throw (T) thrown;
    }
}
