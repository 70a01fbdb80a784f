package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

/** Install referrer details, with the JSON names Gson uses for them. */
internal data class WTReferrerInfo(
    @SerializedName("referrer") val referrer: String,
    @SerializedName("src") val src: String,
    @SerializedName("click_time") val clickTime: Long,
    @SerializedName("install_time") val installTime: Long,
)
