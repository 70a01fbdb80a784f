package helpers

import android.content.Context

/** The host application's information, read over its context. */
class ApplicationInfoHelper(@JvmField val context: Context)
