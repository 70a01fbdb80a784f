package mediation

import app.mediation.AdNetworkConfigRepository
import app.mediation.SessionState

/**
 * What the waterfall tasks use: the repository that requests waterfalls and the mediator state
 * that keeps them.
 */
internal class WaterfallComponent(
    @JvmField val repository: AdNetworkConfigRepository,
    @JvmField val sessionState: SessionState,
)
