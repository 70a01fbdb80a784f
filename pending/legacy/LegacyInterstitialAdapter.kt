package legacy

import ads.AdType
import android.content.Context

internal class LegacyInterstitialAdapter(context: Context) : FullScreenAdProvider(context, AdType.INTERSTITIAL)
