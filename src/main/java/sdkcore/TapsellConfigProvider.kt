/*
 * Gives core.TrackingRecord and app.core2.WorkManagerInitializer the alternative names
 * TapsellConfigProvider and WorkerManagerInitChecker.
 */
package sdkcore

typealias TapsellConfigProvider = core.TrackingRecord

typealias WorkerManagerInitChecker = app.core2.WorkManagerInitializer
