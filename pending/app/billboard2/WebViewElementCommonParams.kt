package app.billboard2

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import billboard.BaseOrigin
import timing.TimeTrigger

/**
 * hideTime is the only optional field, and every element needs an appear trigger.
 */
internal data class WebViewElementCommonParams(
    val adId: String,
    val tag: String,
    val appearTime: TimeTrigger,
    val hideTime: TimeTrigger?,
    val mandatory: Boolean,
    val onClick: BaseOrigin,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearAnimations: List<String>
)
