/*
 * Maps each StoreType ordinal to a switch case number from 1 to 3, leaving 0 for unlisted
 * constants. A constant missing at run time leaves its slot at 0.
 */
package app.review;

import app.store.StoreType;

public abstract class StoreTypeOrdinals {
  public static final int[] $SwitchMap$app$store$StoreType = new int[StoreType.values().length];

  static {
    try {
      $SwitchMap$app$store$StoreType[StoreType.BRIDAVIO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$store$StoreType[StoreType.MELDEREL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$store$StoreType[StoreType.GOOGLE_PLAY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
