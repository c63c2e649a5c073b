/*
 * Persists a Facebook Profile as JSON under one key in the Facebook SDK's private
 * SharedPreferences file. save writes the profile, load parses it back and clear removes it.
 * Writes go through apply, so they reach disk asynchronously.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import com.facebook.Profile
import org.json.JSONException
import org.json.JSONObject
import com.facebook.FacebookSdk

internal class ProfileCache() {
    companion object {
        private const val CACHED_PROFILE_KEY = "com.facebook.ProfileManager.CachedProfile"
    }

    /**
     * Resolved at construction, so the Facebook SDK must be set up before a ProfileCache is
     * created.
     */
    private val preferences: SharedPreferences =
        FacebookSdk
            .getApplicationContext()
            .getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE,
            )

    fun load(): Profile? {
        val jsonString = preferences.getString(CACHED_PROFILE_KEY, null)
        if (jsonString != null) {
            return try {
                val jsonObject = JSONObject(jsonString)
                Profile(jsonObject)
            } catch (je: JSONException) {
                null
            }
        }
        return null
    }

    fun save(profile: Profile) {
        val jsonObject = profile.toJSONObject()

        // If the profile cannot be turned into JSON, the previously cached value is left
        // unchanged.
        if (jsonObject != null) {
            preferences
                .edit()
                .putString(CACHED_PROFILE_KEY, jsonObject.toString())
                .apply()
        }
    }

    fun clear() {
        preferences
            .edit()
            .remove(CACHED_PROFILE_KEY)
            .apply()
    }
}
