/*
 * Supplies the missions configuration JSON from GameConfigsManager, falling back to a bundled
 * asset.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.FileUtils

class MissionConfigRepository(
    private val gameConfigsManager: GameConfigsManager
) : MissionConfigSource {
    private fun readMissionsConfigFromAssets(): String {
        val file = FileUtils.readFromAssets("missions_config.json")
        return FileUtils.readToString(file)
    }

    /**
     * The value is recomputed on every read with no caching, so the asset is read again whenever
     * the managed copy is null.
     */
    override val config: String
        get() = gameConfigsManager.missionsConfig ?: readMissionsConfigFromAssets()

    companion object
}
