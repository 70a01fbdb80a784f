package legacy

import ads.AdType
import android.content.Context

internal class LegacyRewardedAdapter(context: Context) : FullScreenAdProvider(context, AdType.REWARDED)
