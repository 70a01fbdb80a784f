// Stand-in for the sessions SDK's settings cache (not served): the settings data store and the
// session configs last read from it.
package settings

import datastore.DataStore
import preferences.PreferencesMap

class SettingsCache(val dataStore: DataStore) {
    var sessionConfigs: PreferencesMap? = null

    companion object {
        @JvmStatic
        fun updateSessionConfigs(cache: SettingsCache, configs: PreferencesMap) {
            cache.sessionConfigs = configs
        }
    }
}
