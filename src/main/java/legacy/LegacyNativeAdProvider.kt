/*
 * Declares a native ad provider that keeps banner results and pending ids in
 * NativeBannerProvider's fields.
 */
package legacy

internal class LegacyNativeAdProvider : NativeBannerProvider()
