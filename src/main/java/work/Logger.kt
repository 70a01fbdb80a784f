/*
 * Makes WorkManager's Logger reachable as Logger in the work package.
 */
package work

typealias Logger = androidx.work.Logger
