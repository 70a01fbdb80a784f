package helpers

import android.content.Context

/** Access to Google Play services for the SDK, over the application context. */
class GoogleServicesHelper(@JvmField val context: Context)
