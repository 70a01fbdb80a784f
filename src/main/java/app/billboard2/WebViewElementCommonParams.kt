/*
 * Holds the settings shared by every web-view billboard element: ad id, tag, appear and optional
 * hide times, whether it is mandatory, click target, size, position, visibility and entry
 * animations. Each property is a plain JVM field.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import billboard.BaseOrigin
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import time.Duration

internal data class WebViewElementCommonParams(
    @JvmField
    val adId: String,
    @JvmField
    val tag: String,
    @JvmField
    val appearTime: Duration,
    @JvmField
    val hideTime: Duration?,
    @JvmField
    val mandatory: Boolean,
    @JvmField
    val onClick: BaseOrigin,
    @JvmField
    val size: Size,
    @JvmField
    val position: Position,
    @JvmField
    val visibility: Visibility,
    @JvmField
    val appearAnimations: List<Animation>
)

/**
 * ElementParams is the same type under another name, not a separate class.
 */
internal typealias ElementParams = WebViewElementCommonParams
