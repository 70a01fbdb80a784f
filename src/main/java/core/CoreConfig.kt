/*
 * Gives androidx.room.y_2 the name CoreConfig; the two names are one type.
 */
package core

typealias CoreConfig = androidx.room.y_2
