/*
 * Contract for mapping a mission to its list item type.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2

interface MissionItemFactory {

    fun createItem(mission: Mission2): MissionItem
}
