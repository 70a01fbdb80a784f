/*
 * Second names for the legacy banner adapter and native video provider.
 */
package legacy

internal typealias BannerAdInfo = BannerAdapter

internal typealias NativeVideoAdProvider = NativeVideoProvider
