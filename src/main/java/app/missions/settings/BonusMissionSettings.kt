/*
 * Configures a BONUS mission as a list of individual task settings.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionType

class BonusMissionSettings(
        val settings: List<MissionTaskSettings>
) : MissionSettings(MissionType.BONUS)
