/*
 * Contract for producing button and description text for a given mission.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2

interface MissionTextProvider {
    fun getButtonText(mission: Mission2): String
    fun getDescriptionText(mission: Mission2): String
}
