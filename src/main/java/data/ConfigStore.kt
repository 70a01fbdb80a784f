/*
 * Gives the type y_2 the name ConfigStore within the data package.
 */
package data

typealias ConfigStore = androidx.room.y_2
