/*
 * Rewrites a stored JSON document by adding a fixed list of five bonus missions, each with a
 * priority, duration, key count and coin prize.
 */
package app.norvatia

import org.json.JSONArray
import org.json.JSONObject

object NorvaTiaMigrator {

    /**
     * Builds one mission object, with the prize nested as an object holding type and value.
     */
    private fun buildMission(mission: String, priority: Int, duration: Int, keys: Int, prizeType: String, prizeValue: Int): JSONObject {
        val mobj = JSONObject()
        mobj.put("mission", mission)
        mobj.put("priority", priority)
        mobj.put("duration", duration)
        mobj.put("keys", keys)

        val pobj = JSONObject()
        pobj.put("type", prizeType)
        pobj.put("value", prizeValue)

        mobj.put("prize", pobj)
        return mobj
    }

    fun norvaTiaMigration(original: String): String {
        val missionsArray = JSONArray()
        missionsArray.put(buildMission("InviteFriend", 2, 1, 10, "CoinsBag", 1000))
        missionsArray.put(buildMission("RegisterFB", 3, 1, 10, "CoinsBag", 250))
        missionsArray.put(buildMission("CompleteLanviTec", 4, 1, 10, "CoinsBag", 500))
        missionsArray.put(buildMission("BuyPack", 5, 1, 10, "CoinsBag", 500))
        missionsArray.put(buildMission("RegisterEmail", 6, 1, 10, "CoinsBag", 500))
        // JSONObject throws if the original text is not a JSON object; any existing bonus_missions
        // value is replaced and all other keys are kept.
        val obj = JSONObject(original)
        obj.put("bonus_missions", missionsArray)
        return obj.toString()
    }
}
