/*
 * Packs several unrelated value kinds into one payload, source and type triple, chosen by the
 * constructor: a FLAC frame seeker, a UUID with bytes, a complex color, a synchronized listener
 * map, or an int preference with a default. The seeker implements TimestampLocator, and
 * searchForTimestamp calls readTimestamp twice to bracket the target between two frame headers.
 * The preference form reads through readValue, which checks removed keys and pending writes before
 * SharedPreferences, and writes through PrefsHolder.putInt. parseColorResource inflates gradient
 * or selector XML into the complex-color form, which hasStatefulColor inspects.
 */
package app.core2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.R;
import androidx.media3.common.util.ParsableByteArray;

import colors.ProfileHelper;
import app.collection.Listeners;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader.SampleNumberHolder;
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.media3.extractor.FlacStreamMetadata;
import seeking.TimestampLocator;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import kotlin.reflect.KProperty;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResourceValue implements TimestampLocator {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Its meaning depends on the constructor: a SampleNumberHolder, a byte array, a
     * ColorStateList, a PrefsHolder, or null for the listener-map form.
     */
    public Object source;
    /**
     * Holds stream metadata, a UUID, a Shader, the synchronized map, or a preference key; each
     * method casts it to the type its constructor stored.
     */
    public final Object payload;

    /**
     * Holds the 16-bit frame sync value for the seeker, the default int for a preference, the
     * default color for a selector, and 0 for a gradient or the map.
     */
    public int type;

    /**
     * type must be the value that readTimestamp compares against each candidate's first two bytes,
     * read big-endian.
     */
    public ResourceValue(FlacStreamMetadata streamInfo, int type) {
        this.payload = streamInfo;
        this.type = type;
        this.source = new SampleNumberHolder();
    }

    public ResourceValue(UUID uuid, int type, byte[] data) {
        this.payload = uuid;
        this.type = type;
        this.source = data;
    }

    // gradient, color
    public ResourceValue(Shader shader, ColorStateList colorStateList, int type) {
        this.payload = shader;
        this.source = colorStateList;
        this.type = type;
    }

    public ResourceValue() {
        this.payload = Collections.synchronizedMap(new Listeners(0, 0));
        this.type = 0;
    }

    public ResourceValue(PrefsHolder prefsHolder, String key, int type) {
        this.source = prefsHolder;
        this.payload = key;
        this.type = type;
    }

    /**
     * The search keeps no state between calls, so there is nothing to reset.
     */
    @Override
    public final void onSearchFinished() {
    }

    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long timestamp) throws IOException {
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.payload;
        long position = input.getPosition();
        long readTimestamp = readTimestamp(input);
        long startPeek = input.getPeekPosition();
        // The floor of 6 moves the second scan past the first frame's start even when minFrameSize
        // is 0, so it cannot find the same frame again.
        input.advancePeekPosition(Math.max(6, streamInfo.minFrameSize));
        long readTimestamp2 = readTimestamp(input);
        long endPeek = input.getPeekPosition();
        return (readTimestamp <= timestamp && readTimestamp2 > timestamp) ? TimestampSearchResult.targetFoundResult(startPeek) : readTimestamp2 <= timestamp ? TimestampSearchResult.underestimatedResult(readTimestamp2, endPeek) : TimestampSearchResult.overestimatedResult(readTimestamp, position);
    }

    // Scans forward for the next frame whose two header bytes match the sync value held in type.
    public final long readTimestamp(ExtractorInput input) throws IOException {
        SampleNumberHolder sampleHolder = (SampleNumberHolder) this.source;
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.payload;
        // Scanning stops 6 bytes short of the end, so the two-byte peek and the header check
        // always start with input remaining.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            int syncValue = this.type;
            long frameStart = input.getPeekPosition();
            byte[] header = new byte[2];
            int i = 0;
            input.peekFully(header, 0, 2);
            // Bytes 0x12 and 0x34 form 0x1234; only an exact match with type leads on to the full
            // header check.
            if (((header[0] & 0xff) << 8 | header[1] & 0xff) == syncValue) {
                // The header is rebuilt in a 16-byte scratch array: the two sync bytes, then up to
                // 14 more peeked bytes. Short peeks add up in i, and -1 at end of input stops
                // early.
                ParsableByteArray array = new ParsableByteArray(16);
                System.arraycopy(header, 0, array.getData(), 0, 2);
                byte[] data = array.getData();
                int read;
                for (; i < 14; i += read) {
                    read = input.peek(data, 2 + i, 14 - i);
                    if (read == -1) {
                        break;
                    }
                }
                array.setLimit(i);
                // The peek position is rewound to the candidate start whatever the outcome. A
                // failed check then advances one byte to try the next offset, and a success leaves
                // the position on the frame.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
                // i is reused as the found flag, so a frame that passes the check ends the loop.
                i = FlacFrameReader.checkAndReadFrameHeader(array, streamInfo, syncValue, sampleHolder) ? 1 : 0;
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
            }
            if (i != 0) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // Reaching the tail means no frame was found. The peek position moves to the end and the
        // stream's total sample count stands in as the timestamp.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return streamInfo.totalSamples;
        }
        // checkAndReadFrameHeader filled this holder from the frame that passed.
        return sampleHolder.sampleNumber;
    }

    /**
     * The order of precedence is: a removed key returns the default, a pending Integer returns
     * that value, and otherwise the stored int is read with the default. For default 3, a removed
     * key gives 3 even if 7 is stored.
     */
    public final int readValue() {
        PrefsHolder prefsHolder = (PrefsHolder) this.source;
        String key = (String) this.payload;
        int value = this.type;
        prefsHolder.getClass();
        if (!prefsHolder.removedKeys.contains(key)) {
            Object pending = prefsHolder.pendingValues.get(key);
            Integer integer;
            // A pending value of any other type is ignored, and the read falls through to
            // SharedPreferences.
            if (pending instanceof Integer) {
                integer = (Integer) pending;
            } else {
                integer = null;
            }
            if (integer != null) {
                value = integer;
            } else {
                value = prefsHolder.preferences.getInt(key, value);
            }
        }
        return value;
    }

    /**
     * True only for the selector form: no shader and a stateful ColorStateList. The gradient form
     * always gives false.
     */
    public final boolean hasStatefulColor() {
        ColorStateList colorStateList;
        return ((Shader) this.payload) == null && (colorStateList = (ColorStateList) this.source) != null && colorStateList.isStateful();
    }

    /**
     * Accepts any Number and truncates it with intValue, so 2.9 is stored as 2. putInt takes the
     * value first and the key second.
     */
    public void setValue(Object obj) {
        int intValue = ((Number) obj).intValue();
        PrefsHolder prefsHolder = (PrefsHolder) this.source;
        String key = (String) this.payload;
        prefsHolder.putInt(intValue, key);
    }

    /**
     * Kotlin property-delegate getter; thisRef and property are ignored, so every property using
     * this delegate reads the same key.
     */
    public final int getValue(Object thisRef, KProperty<?> property) {
        return readValue();
    }

    public final void setValue(Object thisRef, KProperty<?> property, int value) {
        setValue(value);
    }

    /**
     * Skips events until the first start tag. If the document ends first, it throws "No start tag
     * found". Only a gradient or selector root is accepted.
     */
    public static ResourceValue parseColorResource(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        Shader linearGradient;
        XmlPullParser xml = resources.getXml(resId);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        while (true) {
            int next = xml.next();
            if (next != 2 && next != 1) {
            } else {
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                String name = xml.getName();
                name.getClass();
                if (name.equals("gradient")) {
                    String name2 = xml.getName();
                    if (!name2.equals("gradient")) {
                        throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
                    }
                    TypedArray attributes = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColor);
                    int startXIndex = R.styleable.GradientColor_android_startX;
                    // Each attribute is read from the themed TypedArray only when the raw XML has
                    // it in the android namespace; otherwise 0 is used.
                    float attributeFloatValue = xml.getAttributeValue(ANDROID_NAMESPACE, "startX") != null ? attributes.getFloat(startXIndex, 0.0f) : 0.0f;
                    int startYIndex = R.styleable.GradientColor_android_startY;
                    float attributeFloatValue2 = xml.getAttributeValue(ANDROID_NAMESPACE, "startY") != null ? attributes.getFloat(startYIndex, 0.0f) : 0.0f;
                    int endXIndex = R.styleable.GradientColor_android_endX;
                    float attributeFloatValue3 = xml.getAttributeValue(ANDROID_NAMESPACE, "endX") != null ? attributes.getFloat(endXIndex, 0.0f) : 0.0f;
                    int endYIndex = R.styleable.GradientColor_android_endY;
                    float attributeFloatValue4 = xml.getAttributeValue(ANDROID_NAMESPACE, "endY") != null ? attributes.getFloat(endYIndex, 0.0f) : 0.0f;
                    int centerXIndex = R.styleable.GradientColor_android_centerX;
                    float attributeFloatValue5 = xml.getAttributeValue(ANDROID_NAMESPACE, "centerX") != null ? attributes.getFloat(centerXIndex, 0.0f) : 0.0f;
                    int centerYIndex = R.styleable.GradientColor_android_centerY;
                    float attributeFloatValue6 = xml.getAttributeValue(ANDROID_NAMESPACE, "centerY") != null ? attributes.getFloat(centerYIndex, 0.0f) : 0.0f;
                    int typeIndex = R.styleable.GradientColor_android_type;
                    int attributeIntValue = xml.getAttributeValue(ANDROID_NAMESPACE, "type") != null ? attributes.getInt(typeIndex, 0) : 0;
                    int startColorIndex = R.styleable.GradientColor_android_startColor;
                    int color = xml.getAttributeValue(ANDROID_NAMESPACE, "startColor") != null ? attributes.getColor(startColorIndex, 0) : 0;
                    // Decides whether the fallback gradient without items uses three colors or
                    // just start and end.
                    boolean hasCenterColor = xml.getAttributeValue(ANDROID_NAMESPACE, "centerColor") != null;
                    int centerColorIndex = R.styleable.GradientColor_android_centerColor;
                    int color2 = xml.getAttributeValue(ANDROID_NAMESPACE, "centerColor") != null ? attributes.getColor(centerColorIndex, 0) : 0;
                    int endColorIndex = R.styleable.GradientColor_android_endColor;
                    int color3 = xml.getAttributeValue(ANDROID_NAMESPACE, "endColor") != null ? attributes.getColor(endColorIndex, 0) : 0;
                    int tileModeIndex = R.styleable.GradientColor_android_tileMode;
                    int attributeIntValue2 = xml.getAttributeValue(ANDROID_NAMESPACE, "tileMode") != null ? attributes.getInt(tileModeIndex, 0) : 0;
                    int radiusIndex = R.styleable.GradientColor_android_gradientRadius;
                    float attributeFloatValue7 = xml.getAttributeValue(ANDROID_NAMESPACE, "gradientRadius") != null ? attributes.getFloat(radiusIndex, 0.0f) : 0.0f;
                    attributes.recycle();
                    // depth is the depth of the gradient's direct children. The loop ends at end
                    // of document or at an end tag shallower than that, which is the gradient's
                    // own close. Items nested deeper are skipped.
                    int depth = xml.getDepth() + 1;
                    ArrayList arrayList = new ArrayList(20);
                    ArrayList arrayList2 = new ArrayList(20);
                    while (true) {
                        int next2 = xml.next();
                        if (next2 == 1) {
                            break;
                        }
                        int depth2 = xml.getDepth();
                        if (depth2 < depth && next2 == 3) {
                            break;
                        } else if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                            TypedArray itemAttributes = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColorItem);
                            boolean hasValue = itemAttributes.hasValue(R.styleable.GradientColorItem_android_color);
                            boolean hasValue2 = itemAttributes.hasValue(R.styleable.GradientColorItem_android_offset);
                            // An item missing either color or offset throws, rather than getting a
                            // default.
                            if (!hasValue || !hasValue2) {
                                throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                            }
                            int color4 = itemAttributes.getColor(R.styleable.GradientColorItem_android_color, 0);
                            float offset = itemAttributes.getFloat(R.styleable.GradientColorItem_android_offset, 0.0f);
                            itemAttributes.recycle();
                            // Colors and offsets are appended to parallel lists, so index n of
                            // each belongs to the same item.
                            arrayList2.add(Integer.valueOf(color4));
                            arrayList.add(Float.valueOf(offset));
                        }
                    }
                    // Any item overrides the start, center and end attributes. The helper's first
                    // and second are then passed as the color and position arrays of every shader
                    // below.
                    ProfileHelper colors = arrayList2.size() > 0 ? new ProfileHelper(arrayList2, arrayList) : null;
                    if (colors == null) {
                        colors = hasCenterColor ? new ProfileHelper(color, color2, color3) : new ProfileHelper(color, color3);
                    }
                    // Type 1 builds a radial gradient that needs a radius above 0, and 2 a sweep
                    // gradient with no tile mode; any other value builds a linear one. Tile mode 1
                    // maps to REPEAT, 2 to MIRROR, and anything else to CLAMP.
                    if (attributeIntValue == 1) {
                        if (attributeFloatValue7 <= 0.0f) {
                            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                        }
                        linearGradient = new RadialGradient(attributeFloatValue5, attributeFloatValue6, attributeFloatValue7, (int[]) colors.first, (float[]) colors.second, attributeIntValue2 != 1 ? attributeIntValue2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                    } else if (attributeIntValue != 2) {
                        linearGradient = new LinearGradient(attributeFloatValue, attributeFloatValue2, attributeFloatValue3, attributeFloatValue4, (int[]) colors.first, (float[]) colors.second, attributeIntValue2 != 1 ? attributeIntValue2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                    } else {
                        linearGradient = new SweepGradient(attributeFloatValue5, attributeFloatValue6, (int[]) colors.first, (float[]) colors.second);
                    }
                    // The gradient form carries no color list and type 0.
                    return new ResourceValue(linearGradient, null, 0);
                }
                if (name.equals("selector")) {
                    ColorStateList b = ColorStateListInflaterCompat.createFromXmlInner(resources, xml, asAttributeSet, theme);
                    // For a selector, type takes the list's default color, and payload stays null
                    // so hasStatefulColor can tell the forms apart.
                    return new ResourceValue(null, b, b.getDefaultColor());
                }
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
        }
    }
}
