/*
 * Lets code refer to AdDescriptor as LoadedAd without making a new type.
 */
package app.reflect

typealias LoadedAd = app.admodel.AdDescriptor
