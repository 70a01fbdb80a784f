/*
 * Concrete banner adapter; it inherits the banner and load-signal maps by zone.
 */
package legacy

import android.content.Context

internal class LegacyBannerAdapter(context: Context) : BannerAdapter(context)
