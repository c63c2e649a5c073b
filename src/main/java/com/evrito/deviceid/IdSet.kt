/*
 * Holds the current and previous UID plus current and previous maps of ids, and turns them into a
 * JSON string.
 */
package com.evrito.deviceid

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IdSet {

    /**
     * Current (Actual) id.
     */
    var UID: String? = null

    /**
     * Previous stored id.
     */
    var UID_previous: String? = null

    /**
     * UID received from other providers.
     */
    var UidMap: Map<String, String> = emptyMap()

    /**
     * Filled by previously stored UidMap values.
     */
    var UidMap_previous: Map<String, String> = emptyMap()

    /**
     * Each map becomes an array of {"key","value"} objects, e.g. {"a":"1"} gives
     * "UidMap":[{"key":"a","value":"1"}]; org.json's put with a null value removes the name, so a
     * null UID or UID_previous is left out of the output.
     */
    @Throws(JSONException::class)
    fun toJSON(): String? {
        val root = JSONObject()
        root.put("UID", UID)
        root.put("UID_previous", UID_previous)

        // Serialize UidMap.
        val jsonArray = JSONArray()
        for ((key, value) in UidMap) {
            val map = JSONObject()
            map.put("key", key)
            map.put("value", value)
            jsonArray.put(map)
        }
        root.put("UidMap", jsonArray)

        // Serialize UidMap_previous.
        val jsonArray_previous = JSONArray()
        for ((key, value) in UidMap_previous) {
            val map = JSONObject()
            map.put("key", key)
            map.put("value", value)
            jsonArray_previous.put(map)
        }
        root.put("UidMap_previous", jsonArray_previous)

        return root.toString()
    }
}
