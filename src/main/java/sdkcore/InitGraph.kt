/*
 * Gives app.core2's CompositeFactory and DeviceFactory the names InitGraph and InitRegistration.
 */
package sdkcore

typealias InitGraph = app.core2.CompositeFactory

typealias InitRegistration = app.core2.DeviceFactory
