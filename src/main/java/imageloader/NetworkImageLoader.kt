/*
 * Gives the billboard image loader type a name in this package.
 */
package imageloader

typealias NetworkImageLoader = app.billboard2.ImageLoader2
