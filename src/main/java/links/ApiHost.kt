/*
 * Lets device.DeviceInfo be written as ApiHost.
 */
package links

typealias ApiHost = device.DeviceInfo
