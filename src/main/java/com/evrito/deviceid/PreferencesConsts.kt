/*
 * Names the SharedPreferences file and the keys used for cached previous and shared ids.
 */
package com.evrito.deviceid

/**
 * SharedPreferences constants.
 */
object PreferencesConsts {
    const val PREFS_FILE = "device_id.xml"
    const val UID_SHARED_KEY = "uid_shared"
    const val UID_PREVIOUS_KEY = "uid_previous"
    const val UID_MAP_PREVIOUS_KEY = "uid_map_previous"
}
