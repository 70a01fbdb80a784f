package ir.tapsell.mediation.billboard.imageloader

import ir.tapsell.mediation.core.network.NoStandardHeaders

class BasicImageLoader {
    // Annotation instance with the default, empty "only" list
    private val noStandardHeaders: NoStandardHeaders = NoStandardHeaders()
}
