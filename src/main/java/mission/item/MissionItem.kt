/*
 * Base list item that holds the mission it was built from.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2

open class MissionItem(
    val mission: Mission2
)
