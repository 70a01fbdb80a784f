/*
 * A DimensionSize with no fields and two shared instances, first and second. They are told apart
 * only by identity.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

public final class StatelessMarker implements DimensionSize {
    public static final StatelessMarker first = new StatelessMarker();
    public static final StatelessMarker second = new StatelessMarker();
}
