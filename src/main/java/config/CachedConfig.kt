/*
 * Aliases app.billboard2.MoshiRoomAdapter as CachedConfig; both names denote one class.
 */
package config

typealias CachedConfig = app.billboard2.MoshiRoomAdapter
