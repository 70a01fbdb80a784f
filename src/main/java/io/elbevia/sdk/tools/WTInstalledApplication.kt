package io.elbevia.sdk.tools

/** One installed application as reported in package_info. */
typealias WTInstalledApplication = Map<String, Any>
