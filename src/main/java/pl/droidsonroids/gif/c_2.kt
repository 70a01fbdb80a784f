/*
 * Gives GifDrawable the name c_2 within its own package.
 */
package pl.droidsonroids.gif

typealias c_2 = GifDrawable
