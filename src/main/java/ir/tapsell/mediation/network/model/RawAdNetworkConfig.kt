package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import time.Duration
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
class RawAdNetworkConfig(
    @JvmField val name: String,
    @JvmField val key: String,
    @JvmField val id: String? = null,
    @JvmField val timeout: Duration = Duration(1L, TimeUnit.MINUTES)
)
