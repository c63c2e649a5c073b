/*
 * Persists login-related values in the private "device_key_prefs" SharedPreferences file, one key
 * per property. The preferences are opened lazily on first property access. Setters use apply(),
 * so a new value is visible to the next read at once while the disk write happens later. Missing
 * keys read as an empty string, "unknown" for previousLoginType, or 0 for registrationTime.
 */
package com.rentania.mpuzzle.android.api

import android.content.Context

class LoginDataStorage(private val context: Context) {
    /**
     * Lazy, so constructing the storage does not open the preferences file.
     */
    private val prefs = lazy { context.getSharedPreferences("device_key_prefs", Context.MODE_PRIVATE) }

    private fun getPrefs() = prefs.value

    var deviceKey: String
        get() = getPrefs().getString(DEVICE_KEY_KEY, "")!!
        set(deviceKey) {
            getPrefs().edit().putString(DEVICE_KEY_KEY, deviceKey).apply()
        }

    var marketIdKey: String
        get() = getPrefs().getString(MARKET_KEY, "")!!
        set(marketKey) {
            getPrefs().edit().putString(MARKET_KEY, marketKey).apply()
        }

    var previousLoginType: String
        get() = getPrefs().getString(PREVIOUS_REGISTRATION_TYPE_KEY, "unknown")!!
        set(loginType) {
            getPrefs().edit().putString(PREVIOUS_REGISTRATION_TYPE_KEY, loginType).apply()
        }

    var registrationTime: Long
        get() = getPrefs().getLong(REGISTRATION_TIME_KEY, 0L)
        set(registrationTime) {
            getPrefs().edit().putLong(REGISTRATION_TIME_KEY, registrationTime).apply()
        }

    var zaldarenId: String
        get() = getPrefs().getString(ZALDAREN_ID_KEY, "")!!
        set(zaldarenId) {
            getPrefs().edit().putString(ZALDAREN_ID_KEY, zaldarenId).apply()
        }

    /**
     * These are the stored key names, and changing one leaves values saved under the old name
     * unread.
     */
    companion object {
        private const val DEVICE_KEY_KEY = "device_key"
        private const val MARKET_KEY = "market_key"
        private const val PREVIOUS_REGISTRATION_TYPE_KEY = "previous_registration_type_key"
        private const val REGISTRATION_TIME_KEY = "registration_time_long_key"
        private const val ZALDAREN_ID_KEY = "zaldaren_id_key"
    }
}
