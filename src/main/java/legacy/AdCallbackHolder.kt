/*
 * Gives the legacy full-screen ad provider the name AdCallbackHolder.
 */
package legacy

internal typealias AdCallbackHolder = FullScreenAdProvider
