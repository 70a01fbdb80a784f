package app.core2

import ir.tapsell.sdk.p0_2

/**
 * The id value is supplied through property delegation, built from prefs and 7.
 */
class TaskIdHolder(prefs:PrefsHolder){val id: String by p0_2(prefs, 7)}
