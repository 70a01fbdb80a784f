/*
 * Exposes id through the userId PersistedValue delegate, built over prefs with 7.
 */
package app.core2

import ir.tapsell.sdk.PersistedValue as p0_2

class TaskIdHolder(prefs:PrefsHolder){@JvmField val userId = p0_2(prefs, 7); val id: String by userId}
