package app.util

/** A source of named statistics that the SDK's reports include. */
interface StatsProvider {
    fun collectStats(): Map<String, Any>

    /** The statistics as a report's data. */
    fun provideData(): Map<String, Any?> = collectStats()
}
