/*
 * Converts version milestones to and from JSONObjects keyed by short codes, and lists of them to
 * and from JSONArrays. Reading is lenient: fromJson returns null on any missing key, wrong type or
 * unparseable version, and fromJsonArray drops non-object entries and such failures. Writing
 * stores the version through toString, so a round trip depends on Version.parse accepting that
 * text.
 */
package com.jaldavo.sdk.internal

import org.json.JSONArray
import org.json.JSONObject

class VersionMilestoneJson() {
    fun fromJson(jsonObject: JSONObject): VersionMilestone? {
        return try {
            // requireNotNull turns a null parse into an exception, so the catch below maps it to
            // null like any other failure.
            VersionMilestone(
                version = requireNotNull(Version.parse(jsonObject.getString("ver"))),
                sessionCount = jsonObject.getInt("scn"),
                firstSessionTime = jsonObject.getLong("fst"),
                lastSessionTime = jsonObject.getLong("lst"),
                currentSessionDuration = jsonObject.getLong("csd"),
                lastSessionDuration = jsonObject.getLong("lsd")
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun fromJsonArray(jsonArray: JSONArray): List<VersionMilestone> {
        val list = mutableListOf<VersionMilestone>()
        for (i in 0 until jsonArray.length()) {
            // optJSONObject yields null for non-object entries, e.g. a number at index 2 is
            // skipped instead of failing the whole array.
            val jsonObject= jsonArray.optJSONObject(i)?:continue
            val versionMilestone = fromJson(jsonObject) ?: continue
            list.add(versionMilestone)
        }
        // Returns a read-only copy instead of the mutable working list.
        return list.toList()
    }

    fun toJsonArray(versionMilestoneList: List<VersionMilestone>): JSONArray {
        val jsonArray= JSONArray()
        for (versionMilestone in versionMilestoneList) {
            jsonArray.put(
                toJson(
                    versionMilestone = versionMilestone
                )
            )
        }
        return jsonArray
    }
    fun toJson(versionMilestone: VersionMilestone): JSONObject {
        val jsonObject= JSONObject()
        jsonObject.put("ver", versionMilestone.version.toString())
        jsonObject.put("scn", versionMilestone.sessionCount)
        jsonObject.put("fst", versionMilestone.firstSessionTime)
        jsonObject.put("lst", versionMilestone.lastSessionTime)
        jsonObject.put("csd", versionMilestone.currentSessionDuration)
        jsonObject.put("lsd", versionMilestone.lastSessionDuration)
        return jsonObject
    }

    companion object
}
