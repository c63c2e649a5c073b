/*
 * Mission item that carries an expiration time alongside its mission.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2

class AdItem(mission: Mission2, val expirationTime: Long) : MissionItem(mission)
