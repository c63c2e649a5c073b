/*
 * Persists device registration data in a private SharedPreferences file, exposing each value as a
 * read-write property whose getter reads and whose setter writes a single key.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.SharedPreferences

class DevicePreferences(private val context: Context) {

    /**
     * The preferences file is opened on first property access, not at construction.
     */
    private val preferences = lazy {
        context.getSharedPreferences(PREF_NAME_KEY, Context.MODE_PRIVATE)
    }
    private val prefs: SharedPreferences
        get() = preferences.value

    /**
     * Returns an empty string until a value has been stored; marketKey and platformId behave the
     * same way.
     */
    var deviceKey: String
        get() = prefs.getString(KEY_DEVICE_KEY, "")!!
        set(value) {
            // apply updates the in-memory value at once and writes to disk asynchronously, so a
            // read right after a set sees the new value.
            prefs.edit().putString(KEY_DEVICE_KEY, value).apply()
        }

    var marketKey: String
        get() = prefs.getString(KEY_MARKET_KEY, "")!!
        set(value) {
            prefs.edit().putString(KEY_MARKET_KEY, value).apply()
        }

    /**
     * Defaults to "unknown" rather than an empty string when nothing has been stored.
     */
    var previousRegistrationType: String
        get() = prefs.getString(KEY_PREVIOUS_REGISTRATION_TYPE_KEY, "unknown")!!
        set(value) {
            prefs.edit().putString(KEY_PREVIOUS_REGISTRATION_TYPE_KEY, value).apply()
        }

    /**
     * Reads 0 when nothing has been stored.
     */
    var registrationTime: Long
        get() = prefs.getLong(KEY_REGISTRATION_TIME_LONG_KEY, 0L)
        set(value) {
            prefs.edit().putLong(KEY_REGISTRATION_TIME_LONG_KEY, value).apply()
        }

    var platformId: String
        get() = prefs.getString(KEY_PLATFORM_ID_KEY, "")!!
        set(value) {
            prefs.edit().putString(KEY_PLATFORM_ID_KEY, value).apply()
        }

    companion object {
        private const val PREF_NAME_KEY = "device_key_prefs"
        private const val KEY_DEVICE_KEY = "device_key"
        private const val KEY_MARKET_KEY = "market_key"
        private const val KEY_PREVIOUS_REGISTRATION_TYPE_KEY = "previous_registration_type_key"
        private const val KEY_REGISTRATION_TIME_LONG_KEY = "registration_time_long_key"
        private const val KEY_PLATFORM_ID_KEY = "zaldaren_id_key"
    }
}
