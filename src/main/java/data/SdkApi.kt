/*
 * Gives app.core2.ApiService the name SdkApi within the data package.
 */
package data

typealias SdkApi = app.core2.ApiService
