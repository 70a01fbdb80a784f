package reporting

/** The ad's show listener as the legacy adapters hand it to their click and verify reports. */
typealias AdReporter = impression.ImpressionReporter
