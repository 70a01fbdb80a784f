/*
 * Holds one regex that accepts a ratio of two positive whole numbers with no leading zero, such as
 * 16:9, and rejects 0:5 or 01:2.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import kotlin.text.Regex;

public abstract class DimensionRatioPatterns {
    public static final Regex ratioPattern = new Regex("^[1-9]\\d*:[1-9]\\d*$");
}
