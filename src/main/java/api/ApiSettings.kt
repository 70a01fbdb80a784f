/*
 * Exposes the default Play services GoogleApi settings as a static field for Java.
 */
package api

import com.google.android.gms.common.api.GoogleApi

object ApiSettings {
    @JvmField
    val DEFAULT: GoogleApi.Settings = GoogleApi.Settings.DEFAULT_SETTINGS
}
