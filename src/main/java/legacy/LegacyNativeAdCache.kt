/*
 * Declares a native ad cache that keeps video ad results and pending request ids in
 * NativeVideoProvider's fields.
 */
package legacy

internal class LegacyNativeAdCache : NativeVideoProvider()
