/*
 * Gives kotlinx's Job and CoroutineScope shorter names within this package.
 */
package coroutines

typealias Job = kotlinx.coroutines.Job

typealias Scope = kotlinx.coroutines.CoroutineScope
