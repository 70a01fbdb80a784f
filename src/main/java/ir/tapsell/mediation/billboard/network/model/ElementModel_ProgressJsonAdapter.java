/*
 * Converts between JSON objects and ElementModel.Progress instances through Moshi. The constructor
 * gets one delegate adapter per property type from the given Moshi, and fromJson and toJson send
 * each property through those delegates. While reading, fromJson records in an int mask which of
 * the defaulted properties were present. If all of them were, it calls the plain constructor;
 * otherwise it calls a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes every property back under the same names.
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

import time.Duration;

public final class ElementModel_ProgressJsonAdapter extends JsonAdapter {
   /**
    * Holds the defaults constructor after its first reflective lookup so later parses reuse it;
    * volatile so a reference stored by one thread is visible to others.
    */
   public volatile Constructor constructorRef;
   /**
    * The position of each name is the index selectName returns, which fromJson uses as its switch
    * case and, for defaulted properties, as the mask bit number (appearAnimations is index 8,
    * hence 0x100); reordering names breaks both.
    */
   public final JsonReader.Options options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "progressColor", "trackColor", "indeterminate", "horizontal", "fill");
   public final JsonAdapter nullableStringAdapter;
   public final JsonAdapter nullableSizeAdapter;
   public final JsonAdapter nullablePositionAdapter;
   public final JsonAdapter nullableVisibilityAdapter;
   public final JsonAdapter durationAdapter;
   public final JsonAdapter nullableDurationAdapter;
   /**
    * Bound to primitive boolean and reused for mandatory, indeterminate and horizontal; fill uses
    * the separate boxed adapter because its value may be null.
    */
   public final JsonAdapter booleanAdapter;
   public final JsonAdapter nullableBaseOriginAdapter;
   public final JsonAdapter nullableListOfAnimationAdapter;
   /**
    * Shared by progressColor and trackColor, so both colors are read and written by the same
    * delegate.
    */
   public final JsonAdapter nullableColorAdapter;
   public final JsonAdapter nullableBooleanAdapter;

   /**
    * Resolves every delegate once here, so fromJson and toJson do no adapter lookups; the third
    * argument is the property name passed for Moshi's diagnostics.
    */
   public ElementModel_ProgressJsonAdapter(Moshi moshi) {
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
      this.nullableColorAdapter = moshi.adapter(Color2.class, noAnnotations, "progressColor");
      this.nullableBooleanAdapter = moshi.adapter(Boolean.class, noAnnotations, "fill");
   }

   @Override
   public final String toString() {
      // Capacity 43 is the exact length of the result: 20 characters of prefix, two parentheses
      // and 21 characters of type name.
      StringBuilder builder = new StringBuilder(43);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("ElementModel.Progress");
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final Object fromJson(JsonReader reader) {
      try {
         // horizontal and indeterminate start as false placeholders; when their keys are absent,
         // their mask bits stay set and the defaults constructor replaces the placeholder with its
         // own default.
         Boolean horizontal = Boolean.FALSE;
         reader.beginObject();
         // Each cleared bit marks a property with a default value that was read.
         int mask = -1;
         // Required properties stay null until read, which is how the checks after the loop tell
         // an absent key from a present one.
         Boolean mandatory = null;
         String tag = null;
         Size size = null;
         Position position = null;
         Visibility visibility = null;
         Duration appearTime = null;
         Duration hideTime = null;
         BaseOrigin onClick = null;
         List appearAnimations = null;
         Color2 progressColor = null;
         Color2 trackColor = null;
         Boolean fill = null;
         Boolean indeterminate = horizontal;
         // Keys may arrive in any order; a key repeated in the input overwrites the earlier value.
         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
            // Unknown keys are skipped together with their values, so extra JSON fields do not
            // fail the parse.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               tag = (String) this.nullableStringAdapter.fromJson(reader);
               // A key present with JSON null fails here with unexpectedNull, distinct from the
               // missingProperty error raised after the loop when the key is absent.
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
               if (appearTime == null) {
                  throw Util.unexpectedNull("appearTime", "appearTime", reader);
               }
               break;
            case 5:
               // hideTime, progressColor and trackColor accept null and have no mask bit, so when
               // absent they stay null instead of taking a default.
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
               // Clears bit 8 to record that appearAnimations was supplied; the bit number matches
               // its index in options.
               mask &= ~0x100;
               break;
            case 9:
               progressColor = (Color2) this.nullableColorAdapter.fromJson(reader);
               break;
            case 10:
               trackColor = (Color2) this.nullableColorAdapter.fromJson(reader);
               break;
            case 11:
               indeterminate = (Boolean) this.booleanAdapter.fromJson(reader);
               if (indeterminate == null) {
                  throw Util.unexpectedNull("indeterminate", "indeterminate", reader);
               }
               mask &= ~0x800;
               break;
            case 12:
               horizontal = (Boolean) this.booleanAdapter.fromJson(reader);
               if (horizontal == null) {
                  throw Util.unexpectedNull("horizontal", "horizontal", reader);
               }
               mask &= ~0x1000;
               break;
            case 13:
               fill = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
               // fill clears its bit even when the value read is null, so an explicit null
               // replaces the default while an absent key keeps it.
               mask &= ~0x2000;
               break;
            default:
               break;
            }
         }

         // Consumes the closing brace before construction, so the reader is positioned after this
         // object when fromJson returns.
         reader.endObject();
         // All properties with default values were present, so the primary constructor can be used.
         if (mask == -14593) {
            // -14593 is -1 with bits 8, 11, 12 and 13 cleared (0x3900 = 14592). Checks run in
            // property order, so if both size and onClick are missing, only size is reported.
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

            boolean mandatoryValue = mandatory;
            if (onClick == null) {
               throw Util.missingProperty("onClick", "onClick", reader);
            }

            // These unboxings cannot meet null: both variables start as false and each read
            // rejects null.
            boolean indeterminateValue = indeterminate;
            boolean horizontalValue = horizontal;
            return new ElementModel.Progress(tag, size, position, visibility, appearTime, hideTime, mandatoryValue, onClick, appearAnimations, progressColor, trackColor, indeterminateValue, horizontalValue, fill);
         }

         // Otherwise the synthetic defaults constructor fills in the missing values.
         Constructor constructor = this.constructorRef;
         // The lookup happens before the required checks, so even an input that then fails
         // validation leaves the constructor cached.
         if (constructor == null) {
            // The trailing int carries the mask and the marker type keeps this signature apart
            // from the declared constructors. Example: input with only appearAnimations and fill
            // among the defaulted keys gives mask ~0x2100 = -8449, so bits 11 and 12 stay set and
            // indeterminate and horizontal take their defaults.
            constructor = ElementModel.Progress.class.getDeclaredConstructor(String.class, Size.class, Position.class, Visibility.class, Duration.class, Duration.class, Boolean.TYPE, BaseOrigin.class, List.class, Color2.class, Color2.class, Boolean.TYPE, Boolean.TYPE, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructorRef = constructor;
         }

         // The direct branch returns early, so this path repeats the same required checks.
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

         // The final null fills the marker parameter; mandatory is passed boxed and reflection
         // unboxes it, and any exception thrown inside the constructor arrives wrapped by
         // reflection before being rethrown below.
         Object progress = constructor.newInstance(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations, progressColor, trackColor, indeterminate, horizontal, fill, mask, null);
         return (ElementModel.Progress) progress;
      } catch (Throwable thrown) {
         // sneakyThrow rethrows the same Throwable unchanged, so IOException and parse errors
         // reach the caller unwrapped although fromJson declares no checked exception.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      // A null value is rejected below instead of being written as JSON null; callers that need
      // null must use the nullSafe wrapper.
      ElementModel.Progress progress = (ElementModel.Progress) value;
      if (progress != null) {
         // Every property is written, optional ones included, in the same order as options and
         // through the same delegates used for reading.
         writer.beginObject();
         writer.name("tag");
         this.nullableStringAdapter.toJson(writer, progress.tag);
         writer.name("size");
         this.nullableSizeAdapter.toJson(writer, progress.size);
         writer.name("position");
         this.nullablePositionAdapter.toJson(writer, progress.position);
         writer.name("visibility");
         this.nullableVisibilityAdapter.toJson(writer, progress.visibility);
         writer.name("appearTime");
         this.durationAdapter.toJson(writer, progress.appearTime);
         writer.name("hideTime");
         this.nullableDurationAdapter.toJson(writer, progress.hideTime);
         writer.name("mandatory");
         this.booleanAdapter.toJson(writer, progress.mandatory);
         writer.name("onClick");
         this.nullableBaseOriginAdapter.toJson(writer, progress.onClick);
         writer.name("appearAnimations");
         this.nullableListOfAnimationAdapter.toJson(writer, progress.appearAnimations);
         writer.name("progressColor");
         this.nullableColorAdapter.toJson(writer, progress.progressColor);
         writer.name("trackColor");
         this.nullableColorAdapter.toJson(writer, progress.trackColor);
         writer.name("indeterminate");
         this.booleanAdapter.toJson(writer, progress.indeterminate);
         writer.name("horizontal");
         this.booleanAdapter.toJson(writer, progress.horizontal);
         writer.name("fill");
         this.nullableBooleanAdapter.toJson(writer, progress.fill);
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   // Rethrows checked exceptions from reading and reflection without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased at runtime, so any Throwable passes through while
      // the compiler sees only type T.
      throw (T) thrown;
   }
}
