package sentry

/** The report data sources, as the Sentry report task reads them. */
typealias ReportDataCollector = SentryOptions
