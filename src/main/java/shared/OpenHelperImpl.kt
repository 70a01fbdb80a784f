/*
 * Names the SQLite support open-helper interface for use in this package.
 */
package shared

typealias OpenHelperImpl = androidx.sqlite.db.SupportSQLiteOpenHelper
