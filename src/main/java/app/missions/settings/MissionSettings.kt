/*
 * Open base class tagging each mission configuration with its MissionType.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionType

open class MissionSettings(
    val type: MissionType
)
