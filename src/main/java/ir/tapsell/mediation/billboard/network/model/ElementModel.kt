/*
 * Sealed set of eight element kinds decoded from server JSON. Every kind carries a tag, size,
 * position, visibility, appear time, nullable hide time, mandatory flag and onClick origin; the
 * rest of each class is kind-specific content and styling. Moshi-generated adapters fill omitted
 * keys from the Kotlin defaults. Several JSON keys are shortened through @Json names such as
 * txtColor, so the JSON key and the property name differ. A non-null property without a default is
 * required, and Moshi throws JsonDataException when its key is missing.
 */
package ir.tapsell.mediation.billboard.network.model

import app.billboard2.EllipsizeMode
import app.billboard2.Gravity
import app.billboard2.ImageScaleType
import billboard.BaseOrigin
import color.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import time.Duration

/**
 * One element of a page as the server sends it; the "type" key picks the kind.
 */
sealed class ElementModel {

    /**
     * Omitting size or position gives Size() and Position(), whose portrait and landscape sides
     * are all unset. Text defaults to an empty string, centered, in vazir_regular. The nullable
     * styling fields stay null when absent instead of taking a value.
     */
    @JsonClass(generateAdapter = true)
    data class Button(
        @JvmField val tag: String,
        @JvmField val size: Size = Size(),
        @JvmField val position: Position = Position(),
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val text: String = "",
        @Json(name = "bgColor") @JvmField val backgroundColor: Color2? = null,
        @Json(name = "txtColor") @JvmField val textColor: Color2? = null,
        @Json(name = "txtFontName") @JvmField val textFontName: String = "vazir_regular",
        @Json(name = "txtAlignment") @JvmField val textAlignment: Gravity = Gravity.CENTER,
        @Json(name = "txtSize") @JvmField val textSize: DimensionSize? = null,
        @Json(name = "txtMaxLines") @JvmField val textMaxLines: Int? = null,
        @Json(name = "txtEllipsize") @JvmField val textEllipsize: EllipsizeMode? = null,
        @JvmField val removeFontPadding: Boolean? = null,
        @JvmField val shape: Shape? = null
    ) : ElementModel()

    /**
     * Shares Button's base fields and its text, color and font keys, but has no animations, shape,
     * alignment, text size, line limit or ellipsize mode; those keys in its JSON are not read into
     * the model.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceBackButton(
        @JvmField val tag: String,
        @JvmField val size: Size = Size(),
        @JvmField val position: Position = Position(),
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val text: String = "",
        @Json(name = "bgColor") @JvmField val backgroundColor: Color2? = null,
        @Json(name = "txtColor") @JvmField val textColor: Color2? = null,
        @Json(name = "txtFontName") @JvmField val textFontName: String = "vazir_regular"
    ) : ElementModel()

    /**
     * Unlike Button, size and position have no defaults. An icon object missing size, position or
     * name fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class Icon(
        @JvmField val tag: String,
        @JvmField val size: Size,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val name: String,
        @JvmField val secondaryName: String? = null,
        @JvmField val color: Color2?,
        @JvmField val backgroundColor: Color2? = null,
        @JvmField val shape: Shape? = null
    ) : ElementModel()

    /**
     * url, size and position are required, while placeholder, shape and contentScale stay null
     * when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @JvmField val tag: String,
        @JvmField val size: Size,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val url: String,
        @JvmField val placeholder: Placeholder? = null,
        @JvmField val shape: Shape? = null,
        @JvmField val contentScale: ImageScaleType? = null
    ) : ElementModel()

    /**
     * Without these keys the bar is determinate and horizontal. fill defaults to null rather than
     * false, so a missing key can be told apart from an explicit false.
     */
    @JsonClass(generateAdapter = true)
    data class Progress(
        @JvmField val tag: String,
        @JvmField val size: Size,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val progressColor: Color2?,
        @JvmField val trackColor: Color2?,
        @JvmField val indeterminate: Boolean = false,
        @JvmField val horizontal: Boolean = true,
        @JvmField val fill: Boolean? = null
    ) : ElementModel()

    /**
     * Adds only a background color and a shape to the shared fields; with shape null, no outline
     * variant is set.
     */
    @JsonClass(generateAdapter = true)
    data class Rectangle(
        @JvmField val tag: String,
        @JvmField val size: Size,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val backgroundColor: Color2?,
        @JvmField val shape: Shape? = null
    ) : ElementModel()

    /**
     * size is a MediaSize rather than a Size, and it comes after the animations in the
     * constructor, which matters to positional callers. Both keep flags default to false.
     */
    @JsonClass(generateAdapter = true)
    data class Video(
        @JvmField val tag: String,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val size: MediaSize,
        @JvmField val shutterBackgroundColor: Color2?,
        @JvmField val keepShutterOnVideoRender: Boolean = false,
        @JvmField val keepContentOnPlayerReset: Boolean = false,
        @JvmField val url: String,
        @JvmField val placeholder: Placeholder? = null
    ) : ElementModel()

    /**
     * loadUrl, loadContent and contentType are all required; contentType picks one of four content
     * kinds.
     */
    @JsonClass(generateAdapter = true)
    data class Webview(
        @JvmField val tag: String,
        @JvmField val size: Size,
        @JvmField val position: Position,
        @JvmField val visibility: Visibility,
        @JvmField val appearTime: Duration,
        @JvmField val hideTime: Duration?,
        @JvmField val mandatory: Boolean,
        @JvmField val onClick: BaseOrigin,
        @JvmField val appearAnimations: List<Animation> = emptyList(),
        @JvmField val loadUrl: String,
        @JvmField val loadContent: String,
        @JvmField val contentType: ContentType
    ) : ElementModel() {

        // Moshi matches these constants by name, so renaming a constant stops existing JSON values
        // from decoding.
        enum class ContentType {
            BILLBOARD,
            PLAYABLE,
            LEGACY_PLAY_BANNER,
            LEGACY_PLAY_DEFAULT_BANNER
        }
    }
}
