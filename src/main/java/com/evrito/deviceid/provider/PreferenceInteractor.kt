/*
 * Thin wrapper over one private SharedPreferences file named by preferenceName, offering string
 * get and set, key removal, a full clear and a key check.
 */
package com.evrito.deviceid.provider

import android.content.Context
import android.content.SharedPreferences

class PreferenceInteractor(context: Context, preferenceName: String) {

    companion object {
        private const val DEFAULT_BOOLEAN = false
        private const val DEFAULT_INT = -1
        private const val DEFAULT_LONG = -1L
        private const val DEFAULT_STRING = ""
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)


    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * failed write is not reported to the caller.
     */
    fun setString(key: String?, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getString(key: String?): String? {
        return sharedPreferences.getString(key, null)
    }

    fun removePref(key: String?) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun clearPreference() {
        sharedPreferences.edit().clear().apply()
    }

    fun hasKey(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }
}
