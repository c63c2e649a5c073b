/*
 * Serializable missions-tab state holding one nullable ad mission id.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import java.io.Serializable

data class MissionsState(
    val adMissionId: Long?,
) : Serializable
