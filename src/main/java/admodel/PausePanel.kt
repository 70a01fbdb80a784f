package admodel

import billboard.AdElement
import time.Duration

/**
 * The layout drawn over a page while it is paused.
 */
class PausePanel(
    @JvmField val appearTime: List<Duration>,
    @JvmField val dismissTime: List<Duration>,
    @JvmField val windowDimLevel: Float,
    @JvmField val elements: List<AdElement>
)
