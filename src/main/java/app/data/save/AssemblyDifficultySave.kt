/*
 * Extends the version 5 JSON save with an assembly_time value, handled after the parent reads or
 * writes its own fields.
 */
package app.data.save

import app.pattern.Difficulty
import java.io.File
import org.json.JSONObject

internal open class AssemblyDifficultySave(
    difficulty: Difficulty,
    file: File
) : JsonSaveStorageVersion5(difficulty, file) {

    override fun loadFromJson(jo: JSONObject): SaveData {
        val saveData = super.loadFromJson(jo)!!
        // optLong gives 0 when the key is missing, so saves without it load with zero assembly
        // time.
        saveData.assemblyTime = jo.optLong("assembly_time")
        return saveData
    }

    override fun saveToJson(jo: JSONObject, save: SaveData) {
        super.saveToJson(jo, save)
        jo.put("assembly_time", save.assemblyTime)
    }

    companion object
}
