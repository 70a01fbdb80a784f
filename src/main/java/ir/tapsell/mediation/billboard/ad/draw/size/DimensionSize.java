package ir.tapsell.mediation.billboard.ad.draw.size;

/**
 * A width or height of an element: exact, a percentage, or one of the special sizes.
 */
public interface DimensionSize {
}
