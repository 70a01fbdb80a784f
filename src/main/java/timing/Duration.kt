/*
 * Makes time.Duration available in the timing package as Duration.
 */
package timing

typealias Duration = time.Duration
