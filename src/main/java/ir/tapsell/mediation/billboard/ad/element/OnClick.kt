/*
 * Models what happens when an ad element is clicked: an external origin carrying a URL, or an
 * internal origin carrying one of three actions, each tagged with its OriginType.
 */
package ir.tapsell.mediation.billboard.ad.element

import billboard.BaseOrigin
import billboard.OriginType
import com.squareup.moshi.JsonClass

sealed class OnClick {

    @JsonClass(generateAdapter = true)
    data class External(@JvmField val url: String) : BaseOrigin(OriginType.EXTERNAL)

    @JsonClass(generateAdapter = true)
    data class Internal(@JvmField val action: Action) : BaseOrigin(OriginType.INTERNAL) {
        enum class Action {
            DISMISS,
            MUTE,
            NO_ACTION
        }
    }
}
