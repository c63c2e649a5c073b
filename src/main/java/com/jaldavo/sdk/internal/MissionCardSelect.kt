/*
 * A MissionItem for a mission that also carries an expiration time.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.Mission
import mission.item.MissionItem

class MissionCardSelect(
    mission: Mission,
    val expirationTime: Long,
) : MissionItem(mission)
