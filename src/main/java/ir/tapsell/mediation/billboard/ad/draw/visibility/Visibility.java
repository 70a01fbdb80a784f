/*
 * Holds two final boolean flags, portrait and landscape, which a generated Moshi adapter reads
 * from and writes to JSON; equals, hashCode and toString each use both flags.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Visibility {

  public final boolean portrait;
  public final boolean landscape;

  public Visibility(boolean portrait, boolean landscape) {
    this.portrait = portrait;
    this.landscape = landscape;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Visibility)) return false;

    Visibility that = (Visibility) o;

    if (portrait != that.portrait) return false;
    return landscape == that.landscape;
  }

  @Override
  public final int hashCode() {
    // Each flag counts as 0 or 1, so portrait true and landscape false gives 31*1+0 = 31.
    int result = portrait ? 1 : 0;
    result = 31 * result + (landscape ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "Visibility(" +
            "portrait=" + portrait +
            ", landscape=" + landscape +
            ')';
  }
}
