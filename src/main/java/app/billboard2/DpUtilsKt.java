/*
 * Converts dp values to whole pixels with the system display density.
 */
package app.billboard2;

import android.content.res.Resources;

import kotlin.LazyKt;

public abstract class DpUtilsKt {
   public static final int ZERO;

   static {
      ZERO = 0;
      LazyKt.lazy(BillboardProvider.DEFAULT_INITIALIZER);
   }

   public static final int dpToPx(int dp) {
      float pixels = Resources.getSystem().getDisplayMetrics().density * dp;
      if (!Float.isNaN(pixels)) {
         // Math.round rounds halves up, so 3 dp at density 1.5 (4.5) gives 5.
         return Math.round(pixels);
      }

      // On NaN, ErrorReporter.rejectArgument is called; 0 is returned only if that call returns.
      errors.ErrorReporter.rejectArgument("Cannot round NaN value.");
      return 0;
   }
}
