package support

import ads.AdContext
import ads.AdLoader
import android.content.Context
import androidx.emoji2.text.n_2
import device.DeviceInfo

/** The core's ad manager: device info, text processing, ad context and loader for one context. */
class AdsManager(
    @JvmField val deviceInfo: DeviceInfo,
    @JvmField val textProcessor: n_2,
    @JvmField val adContext: AdContext,
    @JvmField val loader: AdLoader,
    @JvmField val context: Context,
)
