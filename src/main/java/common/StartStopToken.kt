/*
 * Makes WorkManager's internal StartStopToken type usable under this package's name.
 */
package common

typealias StartStopToken = androidx.work.impl.StartStopToken
