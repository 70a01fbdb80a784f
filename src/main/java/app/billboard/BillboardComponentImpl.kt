package app.billboard

import ads.OnboardAdsHolder
import app.billboard2.AppComponents
import app.session2.ServiceList

/** The billboard component: the session it runs in, its dependency graph and its ad store. */
class BillboardComponentImpl(
    @JvmField val session: ServiceList?,
    @JvmField val components: AppComponents,
    @JvmField val adStore: OnboardAdsHolder,
) : billboard.BillboardComponent(components)
