package app.adrequest

/** The map-based request handler: its pending ids are the requests still in flight. */
typealias AdRequestHandler = ad.request.AdRequestHandler

/** The legacy full-screen provider that a show request runs through. */
internal typealias AdRequestInfo = legacy.FullScreenAdProvider

/** The legacy banner adapter: its per-zone load signals are where fills are reported. */
internal typealias ResultStore = legacy.BannerAdapter
