package app.mediation

/** The ad network config repository, whose package lookup answers the installed-apps query. */
typealias AppsQueryProvider = AdNetworkConfigRepository
