/*
 * Persists the previous UID and the previous UidMap in a private SharedPreferences file, storing
 * the map as a flat JSON object string. DeviceIdProvider writes both after a successful build, and
 * IdSetBuilder reads them to fill the previous fields of the next set. Writes use apply, so they
 * are visible to reads at once while the disk write happens in the background.
 */
package com.evrito.deviceid

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Caches current idSet. Will be used as previous ids.
 */
internal class IdSetCacheProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PreferencesConsts.PREFS_FILE, Context.MODE_PRIVATE)

    fun uidPrevious(): String? = prefs.getString(PreferencesConsts.UID_PREVIOUS_KEY, null)

    /**
     * Passing null to putString removes the key, so a later read returns null.
     */
    fun setUidPrevious(uidPrevious: String?) {
        prefs.edit().putString(PreferencesConsts.UID_PREVIOUS_KEY, uidPrevious).apply()
    }

    @Throws(JSONException::class)
    fun uidMapPrevious(): Map<String, String> {
        // No stored map gives an empty map rather than an error.
        val jsonStr = prefs.getString(PreferencesConsts.UID_MAP_PREVIOUS_KEY, null) ?: return emptyMap()
        return toMap(JSONObject(jsonStr))
    }

    fun setUidMapPrevious(uidMapPrevious: Map<String, String>) {
        // Stored as {"pkg":"id"}, unlike the key/value array format used by IdSet.toJSON.
        val jsonStr = JSONObject(uidMapPrevious).toString()
        prefs.edit().putString(PreferencesConsts.UID_MAP_PREVIOUS_KEY, jsonStr).apply()
    }

    @Throws(JSONException::class)
    private fun toMap(jsonobj: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        val keys = jsonobj.keys()
        while (keys.hasNext()) {
            val key = keys.next() as String
            // JSON null values come back as empty strings, so the returned map never holds null.
            val value = if (jsonobj.isNull(key)) "" else jsonobj.getString(key)
            map[key] = value
        }
        return map
    }
}
