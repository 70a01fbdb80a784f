package mediation;

/**
 * The companion object of lorveno.BannerSize; it has no members of its own.
 */
public final class BannerSizeCompanion {
}
