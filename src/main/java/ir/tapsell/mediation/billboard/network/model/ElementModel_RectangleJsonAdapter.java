/*
 * Maps JSON objects to ElementModel.Rectangle instances and back using Moshi. The constructor gets
 * a delegate adapter for each property type once, and both directions then go through them. While
 * reading, an int mask tracks whether appearAnimations and shape, the two properties with
 * constructor defaults, were present. If both were, the regular constructor is called; otherwise a
 * defaults constructor found by reflection and cached in constructorRef fills in the rest. Writing
 * emits all eleven properties under their JSON names.
 */
package ir.tapsell.mediation.billboard.network.model;

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation;

import billboard.BaseOrigin;

import color.Color2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

import time.Duration;

public final class ElementModel_RectangleJsonAdapter extends JsonAdapter {
   /**
    * Cached defaults constructor; it stays null until the first input that lacks a defaulted
    * property, and it is volatile so other threads see the stored reference.
    */
   public volatile Constructor constructorRef;
   /**
    * The index of each name is the switch case in fromJson and, for appearAnimations (8) and shape
    * (10), the mask bit cleared when read; the list order must stay aligned with both.
    */
   public final JsonReader.Options options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "backgroundColor", "shape");
   public final JsonAdapter nullableStringAdapter;
   public final JsonAdapter nullableSizeAdapter;
   public final JsonAdapter nullablePositionAdapter;
   public final JsonAdapter nullableVisibilityAdapter;
   public final JsonAdapter durationAdapter;
   public final JsonAdapter nullableDurationAdapter;
   public final JsonAdapter booleanAdapter;
   public final JsonAdapter nullableBaseOriginAdapter;
   public final JsonAdapter nullableListOfAnimationAdapter;
   /**
    * Registered for backgroundColor, the only color property of Rectangle.
    */
   public final JsonAdapter nullableColorAdapter;
   /**
    * A null shape read through this delegate is accepted and still counts as supplied.
    */
   public final JsonAdapter nullableShapeAdapter;

   public ElementModel_RectangleJsonAdapter(Moshi moshi) {
      super();
      EmptySet noAnnotations = EmptySet.INSTANCE;
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "tag");
      this.nullableSizeAdapter = moshi.adapter(Size.class, noAnnotations, "size");
      this.nullablePositionAdapter = moshi.adapter(Position.class, noAnnotations, "position");
      this.nullableVisibilityAdapter = moshi.adapter(Visibility.class, noAnnotations, "visibility");
      this.durationAdapter = moshi.adapter(Duration.class, noAnnotations, "appearTime");
      this.nullableDurationAdapter = moshi.adapter(Duration.class, noAnnotations, "hideTime");
      this.booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "mandatory");
      this.nullableBaseOriginAdapter = moshi.adapter(BaseOrigin.class, noAnnotations, "onClick");
      this.nullableListOfAnimationAdapter = moshi.adapter(Types.newParameterizedType(List.class, Animation.class), noAnnotations, "appearAnimations");
      this.nullableColorAdapter = moshi.adapter(Color2.class, noAnnotations, "backgroundColor");
      this.nullableShapeAdapter = moshi.adapter(Shape.class, noAnnotations, "shape");
   }

   @Override
   public final String toString() {
      // 44 matches the result length: a 20-character prefix, two parentheses and the 22-character
      // type name.
      StringBuilder builder = new StringBuilder(44);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("ElementModel.Rectangle");
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         reader.beginObject();
         // Each cleared bit marks a property with a default value that was read.
         int mask = -1;
         // Values stay null until read. After the loop, null means the key never appeared, because
         // a present null for a required property has already thrown.
         Boolean mandatory = null;
         String tag = null;
         Size size = null;
         Position position = null;
         Visibility visibility = null;
         Duration appearTime = null;
         Duration hideTime = null;
         BaseOrigin onClick = null;
         List appearAnimations = null;
         Color2 backgroundColor = null;
         Shape shape = null;
         // Keys may come in any order; repeats overwrite the previous value.
         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
            // Unrecognized names return -1 and are skipped along with their values.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               tag = (String) this.nullableStringAdapter.fromJson(reader);
               if (tag == null) {
                  throw Util.unexpectedNull("tag", "tag", reader);
               }
               break;
            case 1:
               size = (Size) this.nullableSizeAdapter.fromJson(reader);
               if (size == null) {
                  throw Util.unexpectedNull("size", "size", reader);
               }
               break;
            case 2:
               position = (Position) this.nullablePositionAdapter.fromJson(reader);
               if (position == null) {
                  throw Util.unexpectedNull("position", "position", reader);
               }
               break;
            case 3:
               visibility = (Visibility) this.nullableVisibilityAdapter.fromJson(reader);
               if (visibility == null) {
                  throw Util.unexpectedNull("visibility", "visibility", reader);
               }
               break;
            case 4:
               appearTime = (Duration) this.durationAdapter.fromJson(reader);
               // A present but null appearTime is rejected here; an absent one is caught after the
               // loop as missing.
               if (appearTime == null) {
                  throw Util.unexpectedNull("appearTime", "appearTime", reader);
               }
               break;
            case 5:
               // hideTime and backgroundColor have no mask bit, so when absent they are passed as
               // null to either constructor.
               hideTime = (Duration) this.nullableDurationAdapter.fromJson(reader);
               break;
            case 6:
               mandatory = (Boolean) this.booleanAdapter.fromJson(reader);
               if (mandatory == null) {
                  throw Util.unexpectedNull("mandatory", "mandatory", reader);
               }
               break;
            case 7:
               onClick = (BaseOrigin) this.nullableBaseOriginAdapter.fromJson(reader);
               if (onClick == null) {
                  throw Util.unexpectedNull("onClick", "onClick", reader);
               }
               break;
            case 8:
               appearAnimations = (List) this.nullableListOfAnimationAdapter.fromJson(reader);
               if (appearAnimations == null) {
                  throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader);
               }
               // Bit 8 is 1 << 8, matching the option index of appearAnimations.
               mask &= ~0x100;
               break;
            case 9:
               backgroundColor = (Color2) this.nullableColorAdapter.fromJson(reader);
               break;
            case 10:
               shape = (Shape) this.nullableShapeAdapter.fromJson(reader);
               // Bit 10 records shape as given even when its value is null, so an explicit null is
               // kept instead of the constructor default.
               mask &= ~0x400;
               break;
            default:
               break;
            }
         }

         reader.endObject();
         // All properties with default values were present, so the primary constructor can be used.
         if (mask == -1281) {
            // -1281 equals ~0x500, the mask with bits 8 and 10 cleared. The checks run in
            // parameter order, so the first absent required property is the one reported.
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

            // This unboxing is reached only after the null check above, so it cannot throw.
            boolean mandatoryValue = mandatory;
            if (onClick == null) {
               throw Util.missingProperty("onClick", "onClick", reader);
            }

            // Both defaulted values come straight from the input here.
            return new ElementModel.Rectangle(tag, size, position, visibility, appearTime, hideTime, mandatoryValue, onClick, appearAnimations, backgroundColor, shape);
         }

         // Otherwise the synthetic defaults constructor fills in the missing values.
         Constructor constructor = this.constructorRef;
         // The first input that lacks a defaulted key does the reflective lookup; later calls
         // reuse the cached reference.
         if (constructor == null) {
            // Example: input without appearAnimations but with shape leaves mask at ~0x400 =
            // -1025, so bit 8 stays set and this constructor supplies the default list.
            constructor = ElementModel.Rectangle.class.getDeclaredConstructor(String.class, Size.class, Position.class, Visibility.class, Duration.class, Duration.class, Boolean.TYPE, BaseOrigin.class, List.class, Color2.class, Shape.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
         }

         // The direct branch returns early, so this path needs its own copy of the required
         // checks.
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

         // The arguments are the eleven properties, then mask, then null for the marker; values
         // whose mask bit is set are placeholders that the constructor replaces.
         Object rectangle = constructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, backgroundColor, shape, mask, null);
         return (ElementModel.Rectangle) rectangle;
      } catch (Throwable thrown) {
         // Rethrows the caught Throwable itself, so reading errors and reflection failures reach
         // callers unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      // A null input throws below instead of being written as JSON null.
      ElementModel.Rectangle rectangle = (ElementModel.Rectangle) value;
      if (rectangle != null) {
         // All eleven properties are written in options order, optional ones included, through the
         // same delegates used for reading.
         writer.beginObject();
         writer.name("tag");
         this.nullableStringAdapter.toJson(writer, rectangle.tag);
         writer.name("size");
         this.nullableSizeAdapter.toJson(writer, rectangle.size);
         writer.name("position");
         this.nullablePositionAdapter.toJson(writer, rectangle.position);
         writer.name("visibility");
         this.nullableVisibilityAdapter.toJson(writer, rectangle.visibility);
         writer.name("appearTime");
         this.durationAdapter.toJson(writer, rectangle.appearTime);
         writer.name("hideTime");
         this.nullableDurationAdapter.toJson(writer, rectangle.hideTime);
         writer.name("mandatory");
         this.booleanAdapter.toJson(writer, rectangle.mandatory);
         writer.name("onClick");
         this.nullableBaseOriginAdapter.toJson(writer, rectangle.onClick);
         writer.name("appearAnimations");
         this.nullableListOfAnimationAdapter.toJson(writer, rectangle.appearAnimations);
         writer.name("backgroundColor");
         this.nullableColorAdapter.toJson(writer, rectangle.backgroundColor);
         writer.name("shape");
         this.nullableShapeAdapter.toJson(writer, rectangle.shape);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   // Rethrows checked exceptions from reading and reflection without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so any Throwable is thrown as-is without a checked
      // declaration.
      throw (T) thrown;
   }
}
