/*
 * Names Guava's FutureCallback over nullable results ConnectionCallbacks, for success and failure
 * handlers.
 */
package callbacks

typealias ConnectionCallbacks = com.google.common.util.concurrent.FutureCallback<Any?>
